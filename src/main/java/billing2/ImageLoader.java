package billing2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import zc.i_2;

/**
 * All four loaders apply the same request options and are tied to activity.
 */
public final class ImageLoader {

    public final DisplayMetrics metrics;
    public final Activity activity;

    /**
     * metrics is filled once from the default display and not refreshed later.
     */
    public ImageLoader(Activity activity) {
        i_2.e(activity, "activity");
        // The lazy holder is created but not stored
        new pc.g<>(FactoryHolder.FACTORY);
        this.metrics = new DisplayMetrics();
        this.activity = activity;

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * imageView must be an ImageView, or the cast fails.
     */
    public final void loadImageIntoView(int resId, View imageView) {
        com.bumptech.glide.b_2.e(activity).j(resId)
                .s(new w4.g().d(h4.l_2.a).n())
                .w((ImageView) imageView);
    }

    public final void loadResIntoImage(ImageView imageView, int resId) {
        com.bumptech.glide.b_2.e(activity)
                .j(resId).s(new w4.g().d(h4.l_2.a).n())
                .w(imageView);
    }

    public final void loadUriIntoImage(ImageView imageView, String uri) {
        i_2.e(uri, "uri");
        com.bumptech.glide.o_2 glideRequests = com.bumptech.glide.b_2.e(activity);
        // The request is built by hand for Drawable so that a String uri can be loaded.
        new com.bumptech.glide.n_2<>(glideRequests.d, glideRequests, Drawable.class, glideRequests.e)
                .y(uri)
                .s(new w4.g().d(h4.l_2.a).n()).w(imageView);
    }

    public final void loadResIntoAppImage(AppCompatImageView imageView, int resId) {
        com.bumptech.glide.b_2.e(activity).j(resId)
                .s(new w4.g().d(h4.l_2.a).n())
                .w(imageView);
    }

}
