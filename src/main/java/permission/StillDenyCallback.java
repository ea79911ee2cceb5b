package permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestPermissionActivity;

import app.dialog2.StillDenyDialog;

/**
 * Buttons of the storage "still denied" guide on the permission screen: allow opens the app's
 * settings page, where the permission can be granted; either way the permission screen closes.
 */
public final class StillDenyCallback implements StillDenyDialog.StillDenyListener {
    public final RequestPermissionActivity activity;

    public StillDenyCallback(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAllow() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onDeny() {
        activity.finish();
    }
}
