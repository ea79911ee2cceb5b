/*
 * Counts down on a Handler message loop. It calls onTick once per interval with the time left, and
 * calls onFinish once elapsed time passes the total or cancel is called. start posts the first
 * message, and TimerHandler reposts itself every interval, adding the interval to elapsedMillis.
 * With totalMillis at 3000, the ticks report 3000, 2000, 1000 and 0, and the next message cancels
 * the timer.
 */
package timer;

import android.os.Handler;

public abstract class IntervalTimer implements TimerCallback {
    public boolean running;
    public long totalMillis;
    public boolean paused;
    public long interval;
    public long elapsedMillis;
    public TimerHandler handler; // dùng để gửi tin tiếp theo

    public IntervalTimer(int unused) {
        this.setMillisInFuture(100000000L);
    }

    public final void setMillisInFuture(long millisInFuture) {
        if (!this.running) {
            // A negative duration is flipped to its absolute value. For example,
            // -3000 becomes 3000. Nothing changes while the timer runs.
            this.totalMillis =
                    millisInFuture < 0
                    ? millisInFuture * -1
                            : millisInFuture;
        }

        if (!this.running) {
            this.interval = 1000L;
        }

        if (!this.running) {
            // TimerHandler uses Handler's no-argument constructor, so the timer must be created on
            // a thread that has a Looper.
            this.handler = new TimerHandler(this);
        }
    }

    public final void start() {
        if (this.running) return;

        this.running = true;
        this.paused = false;

        this.elapsedMillis = 0L;

        Handler handler = this.handler;
        handler.sendMessage(
                handler.obtainMessage(1)
        );
    }

    public final void cancel() {
        this.running = false;

        this.handler.removeMessages(1);

        this.onFinish();

    }


}
