package recording;

/**
 * Recorder abstraction. Only its listener type is used: the service's NoOpRecorderListener
 * implements it.
 */
public abstract class BaseRecorder {

    /**
     * Told when a recorder has been prepared and when it has stopped.
     */
    public interface Listener {
        void onPrepared();

        void onStopped();
    }
}
