package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.base.BaseDialog;
import app.base.DialogTouchListener;
import app.binding.PermissionRequestBinding;

/**
 * Explains one of three permission types, CAMERA, AUDIO or STORAGE, chosen by the string given to
 * the constructor. onCreate sizes the window to 85% of the screen width, picks the icon and the
 * three texts for that type, and installs the lazily built binding. It then hands the settings
 * label to DialogTouchListener together with an OpenSettingsAction for this dialog. That action
 * later reads permissionType and onPermissionResult back from this dialog.
 */
public final class PermissionRequestDialog extends BaseDialog {

    public final kotlin.Lazy binding$delegate;

    /**
     * Read both in onCreate, for the switch, and by OpenSettingsAction, as the value passed to
     * onPermissionResult.
     */
    public final String permissionType;
    /**
     * Optional; OpenSettingsAction skips it when it is null.
     */
    public kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onPermissionResult;

    public PermissionRequestDialog(final Context context, int i2, String str) {
        // i2 is passed straight to BaseDialog.
        super(context, i2);
        this.permissionType = str;
        // The binder gets the constructor's context, so inflation uses that context's theme and
        // resources.
        this.binding$delegate = kotlin.LazyKt.lazy(new PermissionRequestBinder(context));
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cancelable, so the back key can close this dialog without running OpenSettingsAction.
        setCancelable(true);
        int i2 = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85d);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(i2, -2);
        }
        // The first getValue() here inflates and checks the layout, and a missing child throws
        // from this line.
        PermissionRequestBinding value = (PermissionRequestBinding) this.binding$delegate.getValue();
        // A Java switch on a null String throws NullPointerException, so permissionType must be
        // non-null. Any other value matches no case and leaves the layout's own icon and texts.
        switch (this.permissionType) {
            case "CAMERA":
                value.icPermission.setImageResource(R.drawable.ic_camera_require_permission);
                value.content.setText(getContext().getString(R.string.camera));
                value.title.setText(getContext().getString(R.string.guide_camera));
                value.txtAllowPermission.setText(getContext().getString(R.string.allow_camera));
                break;
            case "AUDIO":
                value.icPermission.setImageResource(R.drawable.ic_audio_require_permission);
                value.content.setText(getContext().getString(R.string.microphone));
                value.title.setText(getContext().getString(R.string.guide_audio));
                value.txtAllowPermission.setText(getContext().getString(R.string.allow_audio));
                break;
            case "STORAGE":
                value.icPermission.setImageResource(R.drawable.ic_storage);
                value.content.setText(getContext().getString(R.string.storage_file_amp_media));
                value.title.setText(getContext().getString(R.string.guide_storage));
                value.txtAllowPermission.setText(getContext().getString(R.string.allow_storage));
                break;
        }
        // Later reads of the lazy return the instance already filled in by the switch, so the
        // content view shows those values.
        setContentView(((PermissionRequestBinding) this.binding$delegate.getValue()).rootView);
        AppCompatTextView appCompatTextView = ((PermissionRequestBinding) this.binding$delegate.getValue()).txtGoToSetting;
        // txtGoToSetting gets a touch listener, not a click listener; DialogTouchListener receives
        // it and OpenSettingsAction as the action to run.
        appCompatTextView.setOnTouchListener(new DialogTouchListener(this, appCompatTextView, new OpenSettingsAction(this)));
    }
}
