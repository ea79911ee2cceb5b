package billing2;

import pc.j_2;

import r2.m_2;

import yc.a_2;

import zc.i_2;

/**
 * Only e() runs the callback; the other four methods do nothing else with the transition.
 */
public final class TransitionEndListener implements m_2.d_2 {

    public final a_2<j_2> callback;

    public TransitionEndListener(a_2<j_2> function1) {
        this.callback = function1;
    }

    @Override
    public final void a(m_2 transition) {
        i_2.e(transition, "transition");
    }

    @Override
    public final void b(m_2 transition) {
        i_2.e(transition, "transition");
    }

    @Override
    public final void c(m_2 transition) {
        i_2.e(transition, "transition");
    }

    @Override
    public final void d(m_2 transition) {
        i_2.e(transition, "transition");
    }

    @Override
    public final void e(m_2 transition) {
        i_2.e(transition, "transition");
        callback.j();
    }
}
