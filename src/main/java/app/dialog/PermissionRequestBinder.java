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

import c1.n_2;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.PermissionRequestBinding;

/**
 * Inflates layout_dialog_request_permission and checks for fourteen child views before building a
 * PermissionRequestBinding. The first missing id aborts with its resource name.
 */
public final class PermissionRequestBinder extends zc.j_2 implements yc.a_2 {
    public final Context $context;

    public PermissionRequestBinder(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final Object j() {
        // No parent and not attached, so the root comes back detached for setContentView.
        View view = LayoutInflater.from(this.$context).inflate(R.layout.layout_dialog_request_permission, null, false);
        // Every required child view must exist; the id of the first missing one is reported.
        int missingId = com.google.android.exoplayer2.R.id.bottom;
        if ((ConstraintLayout) n_2.n(com.google.android.exoplayer2.R.id.bottom, view) != null) {
            missingId = R.id.content;
            AppCompatTextView content = (AppCompatTextView) n_2.n(R.id.content, view);
            if (content != null) {
                missingId = R.id.ic_permission;
                AppCompatImageView icPermission = (AppCompatImageView) n_2.n(R.id.ic_permission, view);
                if (icPermission != null) {
                    missingId = R.id.ic_recorder;
                    // These are checked only for presence and not stored: bottom, ic_recorder,
                    // ic_toggle, layout_cast, layout_content, name, top and
                    // txt_permission_required.
                    if ((AppCompatImageView) n_2.n(R.id.ic_recorder, view) != null) {
                        missingId = R.id.ic_toggle;
                        if ((AppCompatImageView) n_2.n(R.id.ic_toggle, view) != null) {
                            missingId = R.id.layout_cast;
                            if ((CardView) n_2.n(R.id.layout_cast, view) != null) {
                                missingId = R.id.layout_content;
                                if ((LinearLayoutCompat) n_2.n(R.id.layout_content, view) != null) {
                                    missingId = R.id.line;
                                    // line is fetched as a plain View, so any widget type
                                    // satisfies the check.
                                    View line = n_2.n(R.id.line, view);
                                    if (line != null) {
                                        missingId = R.id.name;
                                        if ((AppCompatTextView) n_2.n(R.id.name, view) != null) {
                                            missingId = com.google.android.exoplayer2.R.id.title;
                                            AppCompatTextView title = (AppCompatTextView) n_2.n(com.google.android.exoplayer2.R.id.title, view);
                                            if (title != null) {
                                                missingId = com.google.ads.mediation.facebook.R.id.top;
                                                if ((ConstraintLayout) n_2.n(com.google.ads.mediation.facebook.R.id.top, view) != null) {
                                                    missingId = R.id.txt_allow_permission;
                                                    TextView txtAllowPermission = (TextView) n_2.n(R.id.txt_allow_permission, view);
                                                    if (txtAllowPermission != null) {
                                                        missingId = R.id.txtGoToSetting;
                                                        AppCompatTextView txtGoToSetting = (AppCompatTextView) n_2.n(R.id.txtGoToSetting, view);
                                                        if (txtGoToSetting != null) {
                                                            missingId = R.id.txt_permission_required;
                                                            if ((AppCompatTextView) n_2.n(R.id.txt_permission_required, view) != null) {
                                                                // The root is not cast, so any root type works. It
                                                                // is passed as both the first and fourth argument,
                                                                // so two binding fields refer to the same view.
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
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown from j(), so any id missing from the layout fails as soon as the binding is first
        // built.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
