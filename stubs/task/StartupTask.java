package task;

import android.content.Context;

/**
 * Stand-in for an outside class that the startup initializer builds from the application context
 * and registers with core.ProjectionHolder at process start. No caller shows what it does, so it
 * only keeps the context.
 */
public final class StartupTask {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }
}
