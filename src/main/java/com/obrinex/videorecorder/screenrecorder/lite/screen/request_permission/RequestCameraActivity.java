/*
 * Asks for camera permission in two steps: first a custom CameraPermissionDialog, then, if the
 * user agrees there, the system request under code 999. Declining the custom dialog stores false
 * under "PREFS_IS_SHOWING_CAMERA" and closes the screen. A result for code 999 either stores true,
 * posts FloatingEvent(true) on the default EventBus and closes, or shows one of two follow-up
 * dialogs. Which dialog appears depends on whether a rationale may be shown, and both dialogs get
 * a PermissionDialogDismissListener built with this activity and 1.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission;

import android.content.SharedPreferences;
import android.view.LayoutInflater;

import app.base.BaseActivity;
import app.binding.TransparentActivityBinding;
import org.greenrobot.eventbus.EventBus;
import app.main.util.PermissionDialogDismissListener;
import androidx.core.app.ActivityCompat;
import kotlin.Unit;
import app.dialog.PermissionRequestDialog;
import app.dialog2.CameraPermissionDialog;
import app.dialog2.PermissionDenyAltDialog;
import events.FloatingEvent;
import androidx.viewbinding.ViewBinding;
import permission.DenyDialogCallback;
import billing2.PermissionManager;
import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class RequestCameraActivity extends BaseActivity {
    
    public static final int requestCode = 0;

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
        // The callback receives the user's choice as a Boolean. It returns Unit.INSTANCE because
        // it implements a Kotlin function type that returns Unit.
        CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(this, allow -> {
            if ((Boolean) allow) {
                getPermissionManager();
                // Code 999 must match the check in onRequestPermissionsResult; with any other code
                // the answer would be ignored.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 999);
            } else {
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply();
                finish();
            }
            return Unit.INSTANCE;
        });
        cameraPermissionDialog.show();
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void setupServices() {
    }

    @Override
    public final ViewBinding createBinding() {
        return TransparentActivityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void onNetworkChanged() {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code do nothing, and the screen stays open.
        if (requestCode == 999) {
            getPermissionManager();
            // The current grant state is checked rather than grantResults, so a permission granted
            // earlier also takes this branch.
            if (PermissionManager.Companion.hasCameraPermission(this)) {
                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("PREFS_IS_SHOWING_CAMERA", true).apply();
                // The event is posted only after the preference is saved, so subscribers that read
                // "PREFS_IS_SHOWING_CAMERA" already see true.
                EventBus.getDefault().post(new FloatingEvent(true));
                finish();
            } else {
                // False means the platform will not offer a rationale, and the
                // PermissionRequestDialog for "CAMERA" is shown. True means a plain denial, which
                // is handled by PermissionDenyAltDialog. Neither branch calls finish here.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog(this, R.style.AlertDialog, "CAMERA");
                    permissionRequestDialog.show();
                    permissionRequestDialog.setOnDismissListener(new PermissionDialogDismissListener(this, 1));
                } else {
                    PermissionDenyAltDialog permissionDenyAltDialog = new PermissionDenyAltDialog(this, new DenyDialogCallback(this));
                    permissionDenyAltDialog.show();
                    permissionDenyAltDialog.setOnDismissListener(new PermissionDialogDismissListener(this, 1));
                }
            }
        }
    }
}
