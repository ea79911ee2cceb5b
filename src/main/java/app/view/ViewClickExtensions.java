package app.view;

import android.view.View;

import functions.Consumer2;

import lang.Unit;

public final class ViewClickExtensions {
    /**
     * The listener is bound to the same view it is set on, so every click goes through
     * DelayedClickListener.
     */
    public static void setOnDelayedClickListener(View $this$onDelayedClickListener, Consumer2<? super View, Unit> $result) {
        $this$onDelayedClickListener.setOnClickListener(new DelayedClickListener($this$onDelayedClickListener, $result));
    }
}
