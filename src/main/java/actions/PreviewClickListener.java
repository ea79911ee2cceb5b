package actions;

import android.content.Intent;
import android.view.View;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.preview.PreviewActivity;

/**
 * Preview screen buttons: kind 0 is home (back to the main screen, this screen closes), kind 1 is
 * share (the file goes to the system share sheet through ShareTask).
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int kind;

    public PreviewClickListener(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PreviewActivity previewActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(previewActivity, MainActivity.class);
                // NEW_TASK | CLEAR_TOP | CLEAR_TASK, as the other ways back to the main screen.
                intent.addFlags(335577088);
                previewActivity.startActivity(intent);
                previewActivity.finish();
                return;
            default:
                previewActivity.new ShareTask().execute();
        }
    }
}
