/*
 * Holds an owner and two observer adapters. run passes the first adapter to h and then the second
 * to e, both on the owner's observable, in that order.
 */
package camera.core;

public final class UseCaseDetachTask implements Runnable {
	public final StateObservable.ObserverAdapter addTask;
	public final StateObservable.ObserverAdapter removeTask;
	public final StateObservable owner;

	public UseCaseDetachTask(StateObservable owner, StateObservable.ObserverAdapter addTask, StateObservable.ObserverAdapter removeTask) {
		this.owner = owner;
		this.addTask = addTask;
		this.removeTask = removeTask;
	}

	@Override
	public final void run() {
		owner.observable.h(addTask);
		owner.observable.e(removeTask);
	}
}
