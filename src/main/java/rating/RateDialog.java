package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.core.PreferenceUtils;

import billing2.PrefsUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;

/**
 * Asks the user to rate the app. Rating opens the app's store page and stores
 * PREFS_SHOW_DIALOG_RATE, after which the preview no longer asks; "later" only closes the dialog.
 */
public final class RateDialog {
    public final Activity activity;

    public RateDialog(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        new AlertDialog.Builder(this.activity, R.style.AlertDialog)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_SHOW_DIALOG_RATE", true);
                    try {
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                        // No app can show the store page; the answer is still kept.
                    }
                })
                .setNegativeButton(R.string.rate_later, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
