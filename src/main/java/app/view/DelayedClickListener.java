/*
 * Wraps a click callback so the view is disabled before the callback runs, and a
 * ViewActionRunnable with mode 2 is posted to it 380 ms later.
 */
package app.view;

import android.view.View;

import app.core.ViewActionRunnable;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedClickListener implements View.OnClickListener {
    public final View $this_onClick;

    public final Function1<? super View, Unit> $result;

    public DelayedClickListener(View $this$onClick, Function1<? super View, Unit> $result) {
        this.$this_onClick = $this$onClick;
        this.$result = $result;
    }

    @Override
    public final void onClick(View v) {
        View view = this.$this_onClick;
        Intrinsics.checkNotNullParameter(view, "$this_onClick");
        Function1 $result = this.$result;
        Intrinsics.checkNotNullParameter($result, "$result");
        // Disabling first means taps arriving while the view stays disabled are not delivered as
        // clicks.
        view.setEnabled(false);
        $result.invoke(view);
        try {
            view.postDelayed(new ViewActionRunnable(view, 2), 380L);
        } catch (Throwable throwable) {
            // A throwable from posting is wrapped into a failure value and dropped, so it never
            // leaves onClick.
            ResultKt.createFailure(throwable);
        }
    }
}
