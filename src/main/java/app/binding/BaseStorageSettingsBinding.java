/*
 * Base data-binding class for a permission layout with photo and microphone rows and allow texts.
 * It stores the five child views as final fields and passes the root view up to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base of fragment_bottom_guilde_permiss; StorageSettingsBinding is its
 * implementation. Subclasses pass the views in field order.
 */
public abstract class BaseStorageSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat llMirco;
    @NonNull
    public final LinearLayoutCompat llPhoto;
    @NonNull
    public final AppCompatTextView txtAllow;
    @NonNull
    public final AppCompatTextView txtAllowRecorder;
    @NonNull
    public final AppCompatTextView txtPhotoVideos;

    public BaseStorageSettingsBinding(View view, LinearLayoutCompat llMirco, LinearLayoutCompat llPhoto,
                                      AppCompatTextView txtAllow, AppCompatTextView txtAllowRecorder,
                                      AppCompatTextView txtPhotoVideos) {
        // The null binding component and the local field count of 0 tell ViewDataBinding that no
        // DataBindingComponent is used and no observable fields need tracking.
        super((Object) null, view, 0);
        this.llMirco = llMirco;
        this.llPhoto = llPhoto;
        this.txtAllow = txtAllow;
        this.txtAllowRecorder = txtAllowRecorder;
        this.txtPhotoVideos = txtPhotoVideos;
    }
}
