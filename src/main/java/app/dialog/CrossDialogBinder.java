/*
 * Builds the view binding for the cross-promotion dialog. It inflates the layout, checks that
 * every expected child view exists, and returns a CrossDialogBinding holding the subset the dialog
 * uses. CrossDialog wraps an instance in a Kotlin lazy value, so invoke runs on the first
 * getBinding call and that result is reused afterwards. If any child is absent, the ID of the
 * first missing one is turned into its resource name and thrown in a NullPointerException, so a
 * layout without a required view fails at inflation and not later when the view is used.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CrossDialogBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import androidx.viewbinding.ViewBindings;

public final class CrossDialogBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Context context;

    /**
     * The activity is held only as a Context for LayoutInflater.from.
     */
    public CrossDialogBinder(MainActivity activity) {
        super(0);
        this.context = activity;
    }

    @Override
    public final Object invoke() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with a null parent and attachToRoot false gives a detached tree. CrossDialog
        // later passes its root to setContentView and sizes the window itself.
        View view = inflater.inflate(R.layout.dialog_ads_recorder, null, false);
        // missingId is set to each ID just before that ID is looked up, so whenever a check fails
        // and control falls out of the nest, missingId names the view that was not found. For
        // example, if bg_compress and bg_edit are found but btn_install is not, missingId stays
        // R.id.btn_install and the exception message ends with that resource's name.
        int missingId = R.id.bg_compress;
        // Views like this one are looked up only to confirm they exist, and their references are
        // discarded instead of going into the binding.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg_compress) != null) {

            missingId = R.id.bg_edit;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bg_edit) != null) {

                missingId = R.id.btn_install;
                // btnInstall is kept as the install control, and CrossDialog attaches its touch
                // listener to it.
                LinearLayout btnInstall = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_install);
                if (btnInstall != null) {

                    missingId = R.id.car_img_bg;
                    // Each lookup is cast to the expected widget class, so a view with the right
                    // ID but a different class throws ClassCastException and never reaches the
                    // missing-view message.
                    if ((CardView) ViewBindings.findChildViewById(view, R.id.car_img_bg) != null) {

                        missingId = R.id.dot_1;
                        // The two dots are kept as plain View references and passed to the binding
                        // without a narrower type.
                        View dot1 = ViewBindings.findChildViewById(view, R.id.dot_1);
                        if (dot1 != null) {

                            missingId = R.id.dot_2;
                            View dot2 = ViewBindings.findChildViewById(view, R.id.dot_2);
                            if (dot2 != null) {

                                missingId = R.id.ic_ad;
                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_ad) != null) {

                                    missingId = R.id.ic_compress;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_compress) != null) {

                                        missingId = R.id.ic_edit;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_edit) != null) {

                                            missingId = R.id.ic_recorder;
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_recorder) != null) {

                                                missingId = R.id.ic_skip;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_skip) != null) {

                                                    missingId = R.id.img_bg;
                                                    // imgBg is kept as the target that CrossDialog loads
                                                    // its background drawable into with Glide.
                                                    AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_bg);
                                                    if (imgBg != null) {

                                                        missingId = R.id.img_dt;
                                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_dt) != null) {

                                                            missingId = R.id.img_erecorder;
                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_erecorder) != null) {

                                                                // This ID comes from the ExoPlayer library's R
                                                                // class, not the app's. The view found with it
                                                                // becomes the binding's info icon, which CrossDialog
                                                                // gives a click listener.
                                                                missingId = com.google.android.exoplayer2.R.id.info;
                                                                AppCompatImageView info = (AppCompatImageView) ViewBindings.findChildViewById(view, com.google.android.exoplayer2.R.id.info);
                                                                if (info != null) {
                                                                    // The cast requires the layout's top-level element
                                                                    // to be a ConstraintLayout. Any other root type
                                                                    // throws ClassCastException here once all earlier
                                                                    // children have been found.
                                                                    ConstraintLayout root = (ConstraintLayout) view;

                                                                    missingId = R.id.layout_content_1;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_content_1) != null) {

                                                                        missingId = R.id.layout_dt;
                                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_dt) != null) {

                                                                            missingId = R.id.layout_txt;
                                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_txt) != null) {

                                                                                missingId = R.id.skip;
                                                                                // skip is kept as the control that CrossDialog binds
                                                                                // to SkipAdClickAction through a touch listener.
                                                                                LinearLayout skip = (LinearLayout) ViewBindings.findChildViewById(view, R.id.skip);
                                                                                if (skip != null) {

                                                                                    missingId = R.id.txt_btn;
                                                                                    // txtBtn is kept because CrossDialog sets the Open
                                                                                    // or Install label on it.
                                                                                    AppCompatTextView txtBtn = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_btn);
                                                                                    if (txtBtn != null) {

                                                                                        missingId = R.id.txt_content_1;
                                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_content_1) != null) {

                                                                                            missingId = R.id.txt_content_2;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_content_2) != null) {

                                                                                                missingId = R.id.txt_ecomobile;
                                                                                                AppCompatTextView txtEcomobile = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_ecomobile);
                                                                                                if (txtEcomobile != null) {

                                                                                                    missingId = R.id.txt_title;
                                                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_title) != null) {

                                                                                                        missingId = R.id.v;
                                                                                                        View v = ViewBindings.findChildViewById(view, R.id.v);
                                                                                                        if (v != null) {
                                                                                                            // This line is reached only when all 25 lookups
                                                                                                            // succeed. The argument order must match the
                                                                                                            // CrossDialogBinding constructor, which takes the
                                                                                                            // root plus nine of the found views.
                                                                                                            return new CrossDialogBinding(root, btnInstall, dot1, dot2, imgBg, info, skip, txtBtn, txtEcomobile, v);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form of the first missing ID, for example
        // one ending in id/btn_install, and the NullPointerException message appends it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
