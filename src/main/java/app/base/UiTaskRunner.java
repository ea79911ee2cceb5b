package app.base;

import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuAnimatorListener;
import com.obrinex.videorecorder.screenrecorder.lite.view.FloatingMenuShow;

import app.service.overlay.RecordCountdownTimer;


import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on taskType. The target must match it: 0 BindingDialog, 1 RecorderService, 2
 * FloatingMenuAnimatorListener; any other value (SsMediaSource, not in the build) does nothing. A mismatch throws
 * ClassCastException.
 */
public final class UiTaskRunner implements Runnable {
    public final int taskType;
    public final Object target;

    public UiTaskRunner(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Posted by the BindingDialog constructor, so binding and setup run after the
                // subclass has finished constructing.
                BindingDialog bindingDialog = (BindingDialog) this.target;
                Intrinsics.checkNotNullParameter(bindingDialog, "this$0");
                bindingDialog.bindViews(bindingDialog.getBinding());
                bindingDialog.setupViews();
                break;
            case 1:
                RecorderService recorderService = (RecorderService) this.target;
                int countdownDefault = RecordCountdownTimer.defaultValue;
                Intrinsics.checkNotNullParameter(recorderService, "this$0");
                int serviceFlag = RecorderService.serviceFlag;
                recorderService.runPendingTask();
                break;
            case 2:
                FloatingMenuShow menu = ((FloatingMenuAnimatorListener) this.target).menu;
                menu.menuState.reset();
                menu.bubbleView.refresh();
                break;
            default:
                // SsMediaSource's manifest reload: ExoPlayer's smooth-streaming module is not in the build.
                break;
        }
    }
}
