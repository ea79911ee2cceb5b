/*
 * Loads one work spec by id from the work database. Only when it exists and has constraints does
 * it register the spec with the dispatcher, so that its constraints are tracked.
 */
package foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao_Impl;

/**
 * A {@link Runnable} that looks up a work spec and, when it has constraints, starts
 * tracking it in the {@link SystemForegroundDispatcher}.
 */

public final class ForegroundStateTask implements Runnable {

    public final SystemForegroundDispatcher processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundStateTask(
            SystemForegroundDispatcher processor,
            WorkDatabase workDatabase,
            String workSpecId) {
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = ((WorkSpecDao_Impl) workDatabase.workSpecDao()).getWorkSpec(workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The id map update, the tracked-collection update and the tracker refresh all happen
            // under the dispatcher's lock. The tracker receives the whole tracked collection, not
            // just the new spec.
            synchronized (processor.mLock) {
                processor.mWorkSpecById.put(workSpecId, workSpec);
                processor.mTrackedWorkSpecs.add(workSpec);
                processor.mConstraintsTracker.replace(processor.mTrackedWorkSpecs);
            }
        }
    }
}
