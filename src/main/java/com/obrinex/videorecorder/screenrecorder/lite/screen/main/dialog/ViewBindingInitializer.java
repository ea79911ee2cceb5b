/*
 * Lazy factory for DialogRequiredOverlay's binding. Invoking it inflates the appear-on-top dialog
 * layout from the captured context and wraps the root LinearLayout, together with its allow and
 * cancel texts, in a LinearTextPairBinding.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.main.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.LinearTextPairBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewBindingInitializer extends Lambda implements Function0 {
    public final Context component;

    public ViewBindingInitializer(final Context context) {
        super(0);
        this.component = context;
    }

    @Override
    public final Object invoke() {
        Context c = this.component;
        LayoutInflater in = LayoutInflater.from(c);
        View v = in.inflate(R.layout.dialog_config_appear_on_top, null, false);
        // id tracks the child being looked up, so a failed lookup is reported under that view's
        // resource name: txt_allow first, then txt_cancel.
        int id = R.id.txt_allow;
        TextView textView = (TextView) ViewBindings.findChildViewById(v, R.id.txt_allow);
        if (textView != null) {
            id = R.id.txt_cancel;
            TextView report = (TextView) ViewBindings.findChildViewById(v, R.id.txt_cancel);
            if (report != null) {
                // The cast requires the layout root to be a LinearLayout; any other root throws
                // ClassCastException here, not the missing-view error.
                final LinearLayout linearLayout = (LinearLayout) v;
                final LinearTextPairBinding pairing = new LinearTextPairBinding(linearLayout, textView, report);
                return pairing;
            }
        }
        // Reached only when one of the two required text views is absent from the inflated layout.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
