package preview;

/**
 * EventBus event naming the file it is about.
 */
public final class DeleteVideoEvent {
    public final String path;

    public DeleteVideoEvent(String path) {
        this.path = path;
    }
}
