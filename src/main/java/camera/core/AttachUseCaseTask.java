/*
 * Holds an owner and an observer adapter, so a later run can pass that adapter to h on the owner's
 * observable.
 */
package camera.core;

public final class AttachUseCaseTask implements Runnable {
	public final StateObservable.ObserverAdapter task;
	public final StateObservable owner;

	public AttachUseCaseTask(StateObservable owner, StateObservable.ObserverAdapter task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		owner.observable.h(task);
	}
}
