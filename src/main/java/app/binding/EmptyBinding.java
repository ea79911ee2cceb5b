package app.binding;

import android.view.View;

import u2.a_2;

public final class EmptyBinding implements a_2 {
    public EmptyBinding() {
    }

    @Override
    public View getRoot() {
        // Always null; callers of getRoot on this binding must handle having no view.
        return null;
    }
}
