/*
 * Supplies a new ViewAnimUtils on each invoke; INSTANCE lets one shared function object serve
 * every caller.
 */
package app.listeners;

import billing2.ViewAnimUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ViewAnimUtils();
    }
}
