package events;

/**
 * Asks the lists to load again once storage access may have changed.
 */
public final class RequestPermissionEvent {
}
