/*
 * Supplies the LocalBroadcastManager for a context, used as the initializer of a Kotlin lazy so
 * the manager is fetched only on first access.
 */
package app.dialog2;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyServiceProvider extends Lambda implements Function0 {

    public final Context context;

    public LazyServiceProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return LocalBroadcastManager.getInstance(context);
    }
}
