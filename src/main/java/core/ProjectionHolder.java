package core;

import task.StartupTask;

/**
 * Process-wide state: whether a recording is running (set by the recorder, read by the main
 * screen's record button), and the task the startup initializer registers at process start.
 */
public final class ProjectionHolder {
    public static boolean isRecording;
    public static StartupTask startupTask;

    private ProjectionHolder() {
    }

    public static void register(StartupTask task) {
        startupTask = task;
    }
}
