package permission;

import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

import app.dialog2.PermissionDenyAltDialog;

import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestCameraActivity;

/**
 * Buttons of the dialog shown after the camera permission was refused once: allow asks the system
 * again (request 999, as the first ask), deny keeps the floating camera off.
 */
public final class DenyDialogCallback implements PermissionDenyAltDialog.Listener {
    public final RequestCameraActivity activity;

    public DenyDialogCallback(RequestCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAllow() {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 999);
    }

    @Override
    public final void onDeny() {
        SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
        sharedPreferences.edit().putBoolean("PREFS_IS_SHOWING_CAMERA", false).apply();
    }
}
