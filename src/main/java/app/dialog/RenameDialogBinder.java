package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import app.binding.RenameDialogBinding;

/**
 * Inflates dialog_rename and checks its five required children in the order btn_cancel, btn_ok,
 * edt_input, txt_ok, txt_title. The first four are passed to RenameDialogBinding along with the
 * root, and txt_title only has to exist. If a child is missing, the id that failed is turned into
 * its resource name and thrown as a NullPointerException.
 */
public final class RenameDialogBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Context $context;

    public RenameDialogBinder(MainActivity mainActivity) {
        super(0);
        this.$context = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Inflated without a parent, so RenameDialog attaches the root itself through
        // setContentView.
        View view = LayoutInflater.from(this.$context).inflate(R.layout.dialog_rename, null, false);
        // Every required child view must exist; the id of the first missing one is reported.
        int missingId = R.id.btn_cancel;
        ConstraintLayout btnCancel = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            missingId = R.id.btn_ok;
            ConstraintLayout btnOk = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_ok);
            if (btnOk != null) {
                missingId = R.id.edt_input;
                AppCompatEditText edtInput = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edt_input);
                if (edtInput != null) {
                    missingId = R.id.txt_ok;
                    AppCompatTextView txtOk = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_ok);
                    if (txtOk != null) {
                        missingId = R.id.txt_title;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txt_title) != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException here instead of the missing-view
                            // error.
                            return new RenameDialogBinding((ConstraintLayout) view, btnCancel, btnOk, edtInput, txtOk);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown from invoke(), so the failure appears at RenameDialog's first getBinding() call
        // in onCreate.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
