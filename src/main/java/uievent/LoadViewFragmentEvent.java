package uievent;

/**
 * Asks the main screen (sticky) to reload the list on the page it shows.
 */
public final class LoadViewFragmentEvent {
}
