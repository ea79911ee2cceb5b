/*
 * Bundles the GreedyScheduler that DelayedWorkRunnable schedules work through, a
 * RunnableScheduler, and a runnables map created empty; the logging tag is shared with
 * DelayedWorkRunnable.
 */
package app.work;

import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;

import java.util.HashMap;

import androidx.work.Logger;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final HashMap runnables;
    public final GreedyScheduler scheduler;
    public final RunnableScheduler alarmRunner;

    public DelayedWorkTracker(GreedyScheduler scheduler, RunnableScheduler alarmRunner) {
        this.scheduler = scheduler;
        this.alarmRunner = alarmRunner;
        runnables = new HashMap();
    }
}
