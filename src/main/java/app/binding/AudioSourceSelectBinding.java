/*
 * Holds the views of the audio-source screen as final fields, so they are looked up once and
 * reused. The constructor only stores what it is given, and getRoot hands back the root layout.
 * The fields come in parallel sets for internal audio, microphone and mute: a row layout, a top
 * layout, an icon, a radio button and a label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_audio_source_select; AudioSourceSelectActivity.createBinding looks the views
 * up and passes them in this order.
 */
public final class AudioSourceSelectBinding implements ViewBinding {
    /**
     * Top-level layout of the screen; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgInternal;
    @NonNull
    public final ImageView imgMicro;
    @NonNull
    public final AppCompatImageView imgMicroMute;
    @NonNull
    public final LinearLayout layoutInternal;
    @NonNull
    public final LinearLayout layoutMic;
    @NonNull
    public final LinearLayout layoutMute;
    /**
     * The layoutTop* containers are separate fields from layoutInternal, layoutMic and layoutMute,
     * so each source has two containers that a caller can address independently.
     */
    @NonNull
    public final LinearLayout layoutTopInternal;
    @NonNull
    public final LinearLayout layoutTopMicro;
    @NonNull
    public final LinearLayout layoutTopMicroMute;
    /**
     * There is one radio button per source, and nothing in this class groups them, so keeping only
     * one of them checked is up to whoever sets them.
     */
    @NonNull
    public final RadioButton rdbInternal;
    @NonNull
    public final RadioButton rdbMicro;
    @NonNull
    public final RadioButton rdbMicroMute;
    @NonNull
    public final AppCompatTextView txtMicroInternalAudio;
    @NonNull
    public final AppCompatTextView txtMicroMic;
    @NonNull
    public final AppCompatTextView txtMicroMute;

    /**
     * Arguments map to fields purely by position. Several of them share a type, such as the six
     * LinearLayouts and the three RadioButtons, so swapping two of them still compiles and puts
     * the wrong view in a field.
     */
    public AudioSourceSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgBack,
                                    @NonNull ImageView imgInternal, @NonNull ImageView imgMicro,
                                    @NonNull AppCompatImageView imgMicroMute, @NonNull LinearLayout layoutInternal,
                                    @NonNull LinearLayout layoutMic, @NonNull LinearLayout layoutMute,
                                    @NonNull LinearLayout layoutTopInternal, @NonNull LinearLayout layoutTopMicro,
                                    @NonNull LinearLayout layoutTopMicroMute, @NonNull RadioButton rdbInternal,
                                    @NonNull RadioButton rdbMicro, @NonNull RadioButton rdbMicroMute,
                                    @NonNull AppCompatTextView txtMicroInternalAudio,
                                    @NonNull AppCompatTextView txtMicroMic, @NonNull AppCompatTextView txtMicroMute) {
        this.root = root;
        this.imgBack = imgBack;
        this.imgInternal = imgInternal;
        this.imgMicro = imgMicro;
        this.imgMicroMute = imgMicroMute;
        this.layoutInternal = layoutInternal;
        this.layoutMic = layoutMic;
        this.layoutMute = layoutMute;
        this.layoutTopInternal = layoutTopInternal;
        this.layoutTopMicro = layoutTopMicro;
        this.layoutTopMicroMute = layoutTopMicroMute;
        this.rdbInternal = rdbInternal;
        this.rdbMicro = rdbMicro;
        this.rdbMicroMute = rdbMicroMute;
        this.txtMicroInternalAudio = txtMicroInternalAudio;
        this.txtMicroMic = txtMicroMic;
        this.txtMicroMute = txtMicroMute;
    }

    /**
     * Returns the layout stored in root, typed as View as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
