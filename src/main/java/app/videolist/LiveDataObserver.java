package app.videolist;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each value to a Kotlin-style function.
 */
public final class LiveDataObserver implements Observer {
    public final Function1 onValue;

    public LiveDataObserver(Function1 onValue) {
        this.onValue = onValue;
    }

    @Override
    public final void onChanged(Object value) {
        this.onValue.invoke(value);
    }
}
