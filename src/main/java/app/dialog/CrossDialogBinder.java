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

import util.binding.ViewBindings;

/**
 * Inflates dialog_ads_recorder and builds its CrossDialogBinding. Every listed view is required,
 * and the first one missing raises an exception.
 */
public final class CrossDialogBinder extends zc.j_2 implements yc.a_2 {
    public final Context context;

    public CrossDialogBinder(MainActivity activity) {
        super(0);
        this.context = activity;
    }

    /**
     * Each call inflates a fresh view tree.
     */
    @Override
    public final Object j() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with no parent so the root can be passed to setContentView as is. Layout params
        // from the root element are therefore not applied here.
        View view = inflater.inflate(R.layout.dialog_ads_recorder, null, false);
        // missingId is set before each lookup, so the exception at the end names exactly the first
        // view that was not found. Lookups run in a fixed order: bg_compress first, v last.
        int missingId = R.id.bg_compress;
        // Views such as bg_compress, bg_edit, car_img_bg and the icons are checked but not stored.
        // Removing one of them from the layout still fails the whole bind. Each cast throws
        // ClassCastException if the view exists with another type.
        if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.bg_compress, view) != null) {

            missingId = R.id.bg_edit;
            if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.bg_edit, view) != null) {

                missingId = R.id.btn_install;
                // btnInstall is kept because the dialog attaches its install touch handling to it.
                LinearLayout btnInstall = (LinearLayout) ViewBindings.findChildViewById(R.id.btn_install, view);
                if (btnInstall != null) {

                    missingId = R.id.car_img_bg;
                    if ((CardView) ViewBindings.findChildViewById(R.id.car_img_bg, view) != null) {

                        missingId = R.id.dot_1;
                        View dot1 = ViewBindings.findChildViewById(R.id.dot_1, view);
                        if (dot1 != null) {

                            missingId = R.id.dot_2;
                            View dot2 = ViewBindings.findChildViewById(R.id.dot_2, view);
                            if (dot2 != null) {

                                missingId = R.id.ic_ad;
                                if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.ic_ad, view) != null) {

                                    missingId = R.id.ic_compress;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.ic_compress, view) != null) {

                                        missingId = R.id.ic_edit;
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.ic_edit, view) != null) {

                                            missingId = R.id.ic_recorder;
                                            if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.ic_recorder, view) != null) {

                                                missingId = R.id.ic_skip;
                                                if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.ic_skip, view) != null) {

                                                    missingId = R.id.img_bg;
                                                    AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(R.id.img_bg, view);
                                                    if (imgBg != null) {

                                                        missingId = R.id.img_dt;
                                                        if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.img_dt, view) != null) {

                                                            missingId = R.id.img_erecorder;
                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(R.id.img_erecorder, view) != null) {

                                                                // This id comes from the exoplayer2 R class rather
                                                                // than the app's own R. The info view in the layout
                                                                // must resolve to that same id, or the bind fails
                                                                // here.
                                                                missingId = com.google.android.exoplayer2.R.id.info;
                                                                AppCompatImageView info = (AppCompatImageView) ViewBindings.findChildViewById(com.google.android.exoplayer2.R.id.info, view);
                                                                if (info != null) {
                                                                    // The root is cast only after info is found. The
                                                                    // layout's top element must be a ConstraintLayout,
                                                                    // or a ClassCastException is thrown instead of the
                                                                    // missing-view error.
                                                                    ConstraintLayout root = (ConstraintLayout) view;

                                                                    missingId = R.id.layout_content_1;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(R.id.layout_content_1, view) != null) {

                                                                        missingId = R.id.layout_dt;
                                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(R.id.layout_dt, view) != null) {

                                                                            missingId = R.id.layout_txt;
                                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(R.id.layout_txt, view) != null) {

                                                                                missingId = R.id.skip;
                                                                                // skip and txtBtn are kept because the dialog sets
                                                                                // the skip touch handling and the Open or Install
                                                                                // label on them.
                                                                                LinearLayout skip = (LinearLayout) ViewBindings.findChildViewById(R.id.skip, view);
                                                                                if (skip != null) {

                                                                                    missingId = R.id.txt_btn;
                                                                                    AppCompatTextView txtBtn = (AppCompatTextView) ViewBindings.findChildViewById(R.id.txt_btn, view);
                                                                                    if (txtBtn != null) {

                                                                                        missingId = R.id.txt_content_1;
                                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(R.id.txt_content_1, view) != null) {

                                                                                            missingId = R.id.txt_content_2;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(R.id.txt_content_2, view) != null) {

                                                                                                missingId = R.id.txt_ecomobile;
                                                                                                AppCompatTextView txtEcomobile = (AppCompatTextView) ViewBindings.findChildViewById(R.id.txt_ecomobile, view);
                                                                                                if (txtEcomobile != null) {

                                                                                                    missingId = R.id.txt_title;
                                                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(R.id.txt_title, view) != null) {

                                                                                                        missingId = R.id.v;
                                                                                                        View v = ViewBindings.findChildViewById(R.id.v, view);
                                                                                                        if (v != null) {
                                                                                                            // Only ten views are kept. The argument order must
                                                                                                            // match CrossDialogBinding's constructor, since
                                                                                                            // several arguments share a type and a swap would
                                                                                                            // still compile.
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

        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing view is treated as a layout error and not recovered from. The exception
        // propagates to whoever first reads the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
