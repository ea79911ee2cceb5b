package events;

/**
 * Posted on Android 14 and later right after consent, before the projection is made, so the
 * service can go foreground with the media-projection type first.
 */
public final class Android34Event {
}
