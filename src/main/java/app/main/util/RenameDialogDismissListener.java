/*
 * A dismiss listener that asks the input method manager to hide the soft keyboard once the rename
 * dialog closes, using the activity window's token. Of the two stored references, only the
 * activity is used, for both the window and the service lookup.
 */
package app.main.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.videolist.VideoListFragment;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

/**
 * The rename dialog opens with the keyboard forced visible; once it is dismissed the keyboard is
 * hidden again.
 */
public final class RenameDialogDismissListener implements DialogInterface.OnDismissListener {
    public final VideoListFragment fragment;
    public final MainActivity activity;

    public RenameDialogDismissListener(VideoListFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The token comes from the activity's decor view, not the dialog's, so the hide request is
        // made for the activity window.
        View view = this.activity.getWindow().getDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case the hide is skipped instead of throwing.
        if (inputMethodManager != null) {
            // Flags of 0 put no condition on the hide, so it still applies when the keyboard was
            // shown forced.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
