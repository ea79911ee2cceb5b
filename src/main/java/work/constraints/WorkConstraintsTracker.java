/*
 * Combines seven constraint controllers to decide whether a work ID may run and to manage which
 * IDs each controller watches. replaceWorkSpecs gives every controller a new set of specs while
 * re-registering this tracker as their callback. canSchedule checks an ID against each
 * controller's current reading, and reset drops all watched IDs. All three methods hold the same
 * lock, so they never interleave.
 */
package work.constraints;

import android.content.Context;

import concurrency.TaskExecutor;

import logging.Logger;

import work.constraints.controllers.BatteryChargingController;
import work.constraints.controllers.BatteryNotLowController;
import work.constraints.controllers.ConstraintController;
import work.constraints.controllers.NetworkConnectedController;
import work.constraints.controllers.NetworkNotRoamingController;
import work.constraints.controllers.NetworkStateController;
import work.constraints.controllers.NetworkUnmeteredController;
import work.constraints.controllers.StorageNotLowController;
import work.constraints.tracking.SharedConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;

public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final ConstraintController<?>[] constraintTrackers;
    public final WorkConstraintsListener listener;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsListener listener) {

        Context appContext = context.getApplicationContext();
        this.listener = listener;
        this.constraintTrackers = new ConstraintController<?>[] {
                new BatteryNotLowController(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new NetworkStateController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor)
        };
        this.lock = new Object();
    }

    public final boolean canSchedule(String workSpecId) {
        synchronized (lock) {
            // A controller blocks the ID only when it has a current value, that value counts as
            // constrained, and its matching list contains the ID, while controllers with a null
            // value are skipped. For example, if the sixth controller reports a constrained value
            // and lists "w1", canSchedule("w1") logs that controller's simple class name and
            // returns false.
            for (ConstraintController cc : constraintTrackers) {
                Object currentValue = cc.currentValue;
                if (currentValue != null && cc.isConstrained(currentValue)
                        && cc.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG,
                            String.format("Work %s constrained by %s", workSpecId, cc.getClass().getSimpleName()));
                    return false;
                }
            }
            // True is also the result when no controller lists the ID at all.
            return true;
        }
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (lock) {
            // Detaching first means each controller's replaceWorkSpecs runs with no callback set,
            // and updateCallback receives null along with the current value.
            for (ConstraintController cc : constraintTrackers) {
                if (cc.callback != null) {
                    cc.callback = null;
                    cc.updateCallback(null, cc.currentValue);
                }
            }
            for (ConstraintController<?> cc : constraintTrackers) {
                cc.replaceWorkSpecs(workSpecs);
            }
            // Reattachment runs only after every controller holds the new specs, and only for
            // controllers that aren't already pointing at this tracker.
            for (ConstraintController cc : constraintTrackers) {
                if (cc.callback != this) {
                    cc.callback = this;
                    cc.updateCallback(this, cc.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (lock) {
            for (ConstraintController cc : constraintTrackers) {
                ArrayList workSpecIds = cc.matchingWorkSpecIds;
                // Controllers with no watched IDs are left untouched, including their registration
                // with the shared tracker.
                if (workSpecIds.isEmpty()) {
                    continue;
                }
                workSpecIds.clear();
                SharedConstraintTracker t = cc.mTracker;
                // The shared tracker's own lock is taken while this tracker's lock is held, so
                // here the two locks are always acquired in that order.
                synchronized (t.lock) {
                    // Stop tracking once the last controller has been removed
                    if (t.listeners.remove(cc) && t.listeners.isEmpty()) {
                        t.stopTracking();
                    }
                }
            }
        }
    }
}
