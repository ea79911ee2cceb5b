/*
 * Loads drawable resources or URI strings into image views with Glide, bound to the given
 * activity's lifecycle. DiskCacheStrategy.ALL caches both the source data and the decoded images
 * on disk. The constructor also reads the default display's metrics once into metrics.
 */
package billing2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoader {

    public final DisplayMetrics metrics;
    public final Activity activity;
    /**
     * The same activity, for callers that load with Glide themselves.
     */
    public final Activity context;

    /**
     * getMetrics fills metrics at construction only, so later changes of display size or rotation
     * are not reflected.
     */
    public ImageLoader(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The lazy holder is created but not stored
        LazyKt.lazy(FactoryHolder.FACTORY);
        this.metrics = new DisplayMetrics();
        this.activity = activity;
        this.context = activity;

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * imageView must be an ImageView, or the cast throws ClassCastException.
     */
    public final void loadImageIntoView(int resId, View imageView) {
        Glide.with(activity).load(resId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into((ImageView) imageView);
    }

    public final void loadResIntoImage(ImageView imageView, int resId) {
        Glide.with(activity)
                .load(resId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * asDrawable() makes the request produce a Drawable. uri is a string that Glide resolves
     * itself, such as a file path or a content URI.
     */
    public final void loadUriIntoImage(ImageView imageView, String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        com.bumptech.glide.RequestManager glideRequests = Glide.with(activity);
        glideRequests.asDrawable()
                .load(uri)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    public final void loadResIntoAppImage(AppCompatImageView imageView, int resId) {
        Glide.with(activity).load(resId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

}
