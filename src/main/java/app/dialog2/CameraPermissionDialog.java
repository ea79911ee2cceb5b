/*
 * Shows a camera-permission prompt dialog and reports the user's answer through a Boolean
 * callback. Tapping Allow reports true and closes the dialog; any other dismissal reports false.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.base.BindingDialog;
import app.binding.BasePanelBinding;
import billing2.TouchAnimator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CameraPermissionDialog extends BindingDialog {

    /**
     * Receives TRUE when Allow is tapped, FALSE when the dialog is dismissed any other way.
     */
    public final Function1<Boolean, Unit> onResult;

    /**
     * Guards dismiss so a dialog closed by Allow does not also report FALSE.
     */
    public boolean allowed = false;

    public CameraPermissionDialog(Context context, Function1<Boolean, Unit> allowCallback) {
        super(context);

        this.onResult = allowCallback;
        // Dialog width is 92% of the screen width, truncated; for example 1080 px gives 993.
        int m = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.92d);
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // -2 is WRAP_CONTENT, so the height fits the content.
            window2.setLayout(m, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_permission_camera;
    }

    @Override
    public final void setupViews() {
        TouchAnimator var3 = (TouchAnimator) helper.getValue();
        AppCompatTextView var4 = ((BasePanelBinding) this.getBinding()).txtAllow;

        // Binds the Allow text to AllowAction through the touch animator.
        var3.setTouchAnimation(var4, new AllowAction());
    }

    @Override
    public final void bindViews(ViewDataBinding viewDataBinding) {
        BasePanelBinding binding = (BasePanelBinding) viewDataBinding;
    }

    @Override
    public final void dismiss() {
        // Reports FALSE on every dismiss unless Allow was tapped first.
        if (!allowed) {
            onResult.invoke(Boolean.FALSE);
        }
        super.dismiss();
    }

    final class AllowAction extends Lambda implements Function0 {

        public AllowAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CameraPermissionDialog dialog = CameraPermissionDialog.this;
            // The flag must be set before dismiss is called, or the override would report FALSE
            // after TRUE.
            dialog.allowed = true;
            dialog.onResult.invoke(Boolean.TRUE);
            dialog.dismiss();

            return Unit.INSTANCE;
        }
    }
}
