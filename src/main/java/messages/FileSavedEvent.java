package messages;

/**
 * Posted when a captured file has been saved.
 */
public final class FileSavedEvent {
    public final String path;
    public final int type;

    public FileSavedEvent(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
