package permission;

import billing2.PermissionManager;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestAudioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of RequestAudioActivity's microphone dialog: allow asks the system for RECORD_AUDIO (the
 * result comes back to the activity), any other close ends the screen.
 */
public final class MicDialogCallback extends Lambda implements Function1 {
    public final RequestAudioActivity activity;

    public MicDialogCallback(RequestAudioActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object allowed) {
        if ((Boolean) allowed) {
            PermissionManager.Companion.requestAudioPermission(this.activity);
        } else {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
