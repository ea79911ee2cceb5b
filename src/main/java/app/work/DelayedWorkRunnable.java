/*
 * When run, logs the work id and hands its WorkSpec to the tracker's GreedyScheduler, so
 * scheduling happens when this runnable executes rather than when it is created.
 */
package app.work;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

public final class DelayedWorkRunnable implements Runnable {
  public final DelayedWorkTracker tracker;
  public final WorkSpec workSpec;

  public DelayedWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
    this.tracker = tracker;
    this.workSpec = workSpec;
  }

  @Override
  public void run() {
    Logger.get().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", workSpec.id));
    tracker.scheduler.schedule(workSpec);
  }
}
