/*
 * ButterKnife binding for the delete overlay. It looks up the ok and cancel views by id, stores
 * each one both in the overlay's fields and in this binding, and attaches debounced listeners that
 * route clicks to the overlay's onClick. A missing view throws an error naming the field. unbind
 * does nothing, so the listeners stay attached.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import butterknife.internal.Utils;

public class DialogDeleteImageFloating_ViewBinding implements Unbinder {
    public final View viewTxtOk;
    public final View viewTxtCancel;

    public DialogDeleteImageFloating_ViewBinding(final DialogDeleteImageFloating target, View source) {
        View view = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onClick'");
        target.txtOk = Utils.castView(view, R.id.txt_ok, "field 'txtOk'", TextView.class);
        this.viewTxtOk = view;
        view.setOnClickListener(new OkClickListener(target));
        View view2 = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
        target.txtCancel = Utils.castView(view2, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        viewTxtCancel = view2;
        view2.setOnClickListener(new CancelClickListener(target));
    }

    @Override
    public void unbind() {
    }
}
