package core;

import com.obrinex.videorecorder.screenrecorder.lite.broadcast.TakeScreenReceiver;

/**
 * Deferred step of a screenshot broadcast. Kind 5: the capture named by arg has been saved, so
 * the receiver's service shows its preview.
 */
public final class TakeScreenTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TakeScreenTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                TakeScreenReceiver receiver = (TakeScreenReceiver) this.target;
                receiver.recorderService.showCapturedPreview((String) this.arg);
                break;
            default:
                break;
        }
    }
}
