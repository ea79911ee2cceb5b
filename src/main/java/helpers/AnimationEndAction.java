package helpers;

/**
 * End action of the white overlay's hide animation in the settings screen; the overlay is already
 * gone when it runs, so nothing is left to do.
 */
public final class AnimationEndAction implements Runnable {
    @Override
    public final void run() {
    }
}
