/*
 * Installs a DelayedClickListener for the given callback on the view, replacing any click listener
 * set on it before.
 */
package app.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ViewClickExtensions {
    public static void setOnDelayedClickListener(View $this$onDelayedClickListener, Function1<? super View, Unit> $result) {
        $this$onDelayedClickListener.setOnClickListener(new DelayedClickListener($this$onDelayedClickListener, $result));
    }
}
