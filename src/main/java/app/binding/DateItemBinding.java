/*
 * Inflates the item_video_date layout, requires its tv_date TextView and wraps both with a type
 * code that tells getRoot how to cast the stored group; inflate always uses code 0 with a
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DateItemBinding implements ViewBinding {
    @NonNull
    public final View dateView;
    @NonNull
    public final ViewGroup rootGroup;
    /**
     * 0 means RelativeLayout in getRoot; any other value means ConstraintLayout.
     */
    public final int rootType;

    public DateItemBinding(int i, View view, ViewGroup viewGroup) {
        this.rootType = i;
        this.rootGroup = viewGroup;
        this.dateView = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.rootType) {
            case 0:
                return (RelativeLayout) rootGroup;
            // A RelativeLayout stored with a nonzero code fails this cast with ClassCastException.
            default:
                return (ConstraintLayout) rootGroup;
        }
    }

    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false: the parent supplies layout params but the row is not added to it.
        View inflate = layoutInflater.inflate(R.layout.item_video_date, viewGroup, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_date);
        if (textView != null) {
            return new DateItemBinding(0, textView, (RelativeLayout) inflate);
        }
        String resourceName = inflate.getResources().getResourceName(R.id.tv_date);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
