/*
 * Adapts a no-argument callback into an androidx Transition listener; ViewAnimUtils uses it to run
 * an action once a slide-out finishes.
 */
package billing2;

import androidx.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onTransitionEnd() runs the callback; the other four methods do nothing else with the
 * transition.
 */
public final class TransitionEndListener implements Transition.TransitionListener {

    public final Function0<Unit> callback;

    public TransitionEndListener(Function0<Unit> function1) {
        this.callback = function1;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Like the other empty callbacks, this still throws NullPointerException on a null
        // transition.
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // Runs once for every end of the transition it is attached to. A null callback throws
        // here, not at construction.
        callback.invoke();
    }
}
