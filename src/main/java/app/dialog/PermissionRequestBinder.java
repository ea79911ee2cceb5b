package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.PermissionRequestBinding;

/**
 * Builds the permission-request view binding when it is first asked for. It inflates
 * layout_dialog_request_permission and checks thirteen child ids in a fixed order. Most are only
 * checked for presence; content, ic_permission, line, title, txt_allow_permission and
 * txtGoToSetting are also passed to the binding. If any child is missing it stops at the first gap
 * and throws with that id's resource name, so a broken layout fails the first time the dialog
 * reads its binding.
 */
public final class PermissionRequestBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Context $context;

    public PermissionRequestBinder(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        // A null parent with attachToRoot false returns the layout's root unattached, so the
        // dialog can install it later through setContentView.
        View view = LayoutInflater.from(this.$context).inflate(R.layout.layout_dialog_request_permission, null, false);
        // Every required child view must exist; the id of the first missing one is reported.
        int missingId = com.google.android.exoplayer2.R.id.bottom;
        // ConstraintLayout, CardView and LinearLayoutCompat lookups here are tested against null
        // and then dropped; only their presence is required.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, com.google.android.exoplayer2.R.id.bottom) != null) {
            missingId = R.id.content;
            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.content);
            if (content != null) {
                missingId = R.id.ic_permission;
                AppCompatImageView icPermission = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_permission);
                if (icPermission != null) {
                    missingId = R.id.ic_recorder;
                    // ic_recorder and ic_toggle must exist but are not kept in the binding.
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_recorder) != null) {
                        missingId = R.id.ic_toggle;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ic_toggle) != null) {
                            missingId = R.id.layout_cast;
                            if ((CardView) ViewBindings.findChildViewById(view, R.id.layout_cast) != null) {
                                missingId = R.id.layout_content;
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.layout_content) != null) {
                                    missingId = R.id.line;
                                    // line is a plain View, so any view type satisfies the check
                                    // as long as the id is present.
                                    View line = ViewBindings.findChildViewById(view, R.id.line);
                                    if (line != null) {
                                        missingId = R.id.name;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.name) != null) {
                                            missingId = com.google.android.exoplayer2.R.id.title;
                                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, com.google.android.exoplayer2.R.id.title);
                                            if (title != null) {
                                                missingId = com.google.ads.mediation.facebook.R.id.top;
                                                // top is checked through the facebook mediation R
                                                // class, and bottom and title through the exoplayer2
                                                // R class. These are resource ids, matched against
                                                // whatever the merged layout declares.
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, com.google.ads.mediation.facebook.R.id.top) != null) {
                                                    missingId = R.id.txt_allow_permission;
                                                    TextView txtAllowPermission = (TextView) ViewBindings.findChildViewById(view, R.id.txt_allow_permission);
                                                    if (txtAllowPermission != null) {
                                                        missingId = R.id.txtGoToSetting;
                                                        AppCompatTextView txtGoToSetting = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtGoToSetting);
                                                        if (txtGoToSetting != null) {
                                                            missingId = R.id.txt_permission_required;
                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_permission_required) != null) {
                                                                // The inflated root fills both the first and the
                                                                // fourth constructor slots. The eight arguments are
                                                                // the root, the kept children in lookup order, and
                                                                // the root again.
                                                                return new PermissionRequestBinding(view, content, icPermission, view, line, title,
                                                                        txtAllowPermission, txtGoToSetting);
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
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // message. It can itself throw Resources.NotFoundException if the id is unknown to these
        // resources.
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown from invoke(), so any id missing from the layout fails as soon as the binding is
        // first built.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
