package app.work;

import androidx.lifecycle.v_2;

import java.util.HashMap;

import logging.Logger;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    /**
     * Raw map: the key and value types are not fixed here, so readers must cast entries.
     */
    public final HashMap runnables;
    public final GreedyScheduler scheduler;
    public final v_2 alarmRunner;

    public DelayedWorkTracker(GreedyScheduler scheduler, v_2 alarmRunner) {
        this.scheduler = scheduler;
        this.alarmRunner = alarmRunner;
        runnables = new HashMap();
    }
}
