/*
 * Result handler for the API 30 and later deleteWithRequest route in requestMediaDelete. A false
 * result shows the delete-failure toast, while true does nothing here.
 */
package app.video.delete;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.view_video.ViewVideoActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteFailCallback extends Lambda implements Function1 {
    public final ViewVideoActivity<?> activity;

    public DeleteFailCallback(ViewVideoActivity<?> viewVideoActivity) {
        super(1);
        this.activity = viewVideoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; anything else fails the cast.
        if (!((Boolean) obj).booleanValue()) {
            ViewVideoActivity<?> viewVideoActivity = this.activity;
            viewVideoActivity.showToast(viewVideoActivity.getString(R.string.delete_fail));
        }
        return Unit.INSTANCE;
    }
}
