/*
 * Receives countdown ticks carrying the milliseconds left, and a finish call.
 */
package timer;

public interface TimerCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
