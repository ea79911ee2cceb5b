/*
 * Shows a microphone permission dialog as soon as the screen's UI is set up, then handles the
 * system's permission answer. A grant stores true under "PREFS_ENABLE_RECORD_AUDIO" and closes the
 * screen. A denial stores false and then either shows a PermissionRequestDialog for "AUDIO" or
 * closes directly, depending on whether a rationale may be shown. After either outcome, a
 * "LISTENER_DISPLAY_SWITCH_AUDIO" broadcast is sent through the event bus.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import app.base.BaseActivity;
import app.binding.TransparentActivityBinding;
import androidx.core.app.ActivityCompat;
import app.dialog.PermissionRequestDialog;
import app.dialog2.MicPermissionDialog;
import androidx.viewbinding.ViewBinding;
import dialogs.DialogShowListener;
import permission.AudioDialogDismissListener;
import permission.AudioDialogResultCallback;
import permission.MicDialogCallback;
import app.core.PreferenceUtils;
import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class RequestAudioActivity extends BaseActivity {
    
    public static final int requestCode = 0;

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
        // Showing this dialog is the only setup work; any permission result produced later arrives
        // in onRequestPermissionsResult below.
        new MicPermissionDialog(this, new MicDialogCallback(this)).show();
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
        // The request code is not checked, so every permission result on this screen is judged
        // only by whether audio permission is held now, not by grantResults.
        if (getPermissionManager().hasAudioPermission(this)) {
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
            finish();
        } else {
            // On denial, false is written under the same key, so the stored flag follows the
            // current permission state.
            PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_ENABLE_RECORD_AUDIO", false);
            // The platform returns false here when it will not offer a rationale, for example
            // after the user chose not to be asked again, so the custom dialog is shown instead of
            // closing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                PermissionRequestDialog alertDialog = new PermissionRequestDialog(this, R.style.AlertDialog, "AUDIO");
                alertDialog.onPermissionResult = AudioDialogResultCallback.instance;
                alertDialog.setOnShowListener(new DialogShowListener(3));
                alertDialog.show();
                alertDialog.setOnDismissListener(new AudioDialogDismissListener(this));
            } else {
                finish();
            }
        }
        // This runs after both branches, even after finish(), because finish only schedules the
        // screen's teardown.
        Intent intent = new Intent();
        intent.setAction("LISTENER_DISPLAY_SWITCH_AUDIO");
        getEventBus().sendBroadcast(intent);
    }
}
