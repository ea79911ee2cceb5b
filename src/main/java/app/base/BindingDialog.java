/*
 * Plain dialog base built on data binding. The constructor inflates the subclass's layout, makes
 * its root the content view, and posts a task that hands the binding to bindViews and then calls
 * setupViews. A TouchAnimator built from the same context is available lazily through helper.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import billing2.TouchAnimator;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BindingDialog<VB extends ViewDataBinding> extends Dialog {
    public VB _binding;
    public final Lazy helper;

    public final VB getBinding() {
        VB vb = this._binding;
        if (vb != null) {
            return vb;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public abstract void bindViews(VB vb);

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    public final void show() {
        super.show();
    }

    /**
     * getLayoutId is called here, before any subclass field initializers have run, so it must
     * return a value that does not depend on subclass state.
     */
    public BindingDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
        Intrinsics.checkNotNullParameter(context, "context");
        this.helper = LazyKt.lazy(new LoadingHelperProvider(context));
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…tLayoutId(), null, false)");
        this._binding = (VB) binding;
        setContentView(getBinding().getRoot());
        // Posted rather than run inline, so bindViews and setupViews run only after the whole
        // constructor chain, including the subclass constructor, has finished.
        getBinding().getRoot().post(new UiTaskRunner(this, 0));
    }

    public static final class LoadingHelperProvider extends Lambda<TouchAnimator> implements Function0<TouchAnimator> {
        public final Context context;

        public LoadingHelperProvider(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public TouchAnimator invoke() {
            return new TouchAnimator(this.context);
        }
    }
}
