/*
 * A microphone-permission dialog that reports the user's answer through a Boolean callback.
 * Tapping the allow text sets the allowed flag, passes true to the callback and dismisses; a
 * dismissal without that tap passes false. The window gets a transparent background and 92% of the
 * screen width.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.base.BindingDialog;
import app.binding.BaseDialogPanelBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import billing2.TouchAnimator;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MicPermissionDialog extends BindingDialog {
    /**
     * Set before the callback and dismissal in the allow action, so the dismiss override does not
     * also report false.
     */
    public boolean allowed;
    public final Function1<Boolean, Unit> resultCallback;

    public MicPermissionDialog(Context context, Function1<? super Boolean, Unit> consumer2) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.resultCallback = (Function1<Boolean, Unit>) consumer2;
        // The width is truncated to whole pixels: a 1080 px wide screen gives 993 px. The height
        // is -2, so the dialog wraps its content.
        final int i = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.92d);
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        final Window window2 = getWindow();
        if (window2 != null) {
            window2.setLayout(i, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_permission_mic;
    }

    @Override
    public final void setupViews() {
        // The allow text gets a touch animation that runs AllowAction when tapped.
        TouchAnimator touchAnimator = (TouchAnimator) this.helper.getValue();
        AppCompatTextView appCompatTextView = ((BaseDialogPanelBinding) getBinding()).txtAllow;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.txtAllow");
        touchAnimator.setTouchAnimation(appCompatTextView, new AllowAction());
    }

    @Override
    public final void bindViews(ViewDataBinding viewBinding) {
    }

    @Override
    public final void dismiss() {
        // closing without tapping "allow" reports a refusal
        if (!this.allowed) {
            this.resultCallback.invoke(Boolean.FALSE);
        }
        super.dismiss();
    }

    private final class AllowAction extends Lambda implements Function0 {
        AllowAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            MicPermissionDialog micPermissionDialog = MicPermissionDialog.this;
            // The flag must be set first: dismiss below checks it and would otherwise send false
            // right after true.
            micPermissionDialog.allowed = true;
            micPermissionDialog.resultCallback.invoke(Boolean.TRUE);
            MicPermissionDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }
}
