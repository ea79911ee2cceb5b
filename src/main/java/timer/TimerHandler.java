package timer;

import android.os.Handler;
import android.os.Message;

public final class TimerHandler extends Handler {

    public final IntervalTimer timer;

    public TimerHandler(final IntervalTimer timer) {
        this.timer = timer;
    }


    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // Only message 1 drives the timer. While paused, the tick is dropped and no follow-up is
        // posted, so nothing reschedules until a new message arrives.
        if (msg.what != 1 || this.timer.paused) {
            return;
        }


        // nếu đúng là tại thời điểm tick trong khoảng thời gian đó thì xử lý , và gửi tin tiptheoes
        if (this.timer.elapsedMillis <= this.timer.totalMillis) {
            // onTick gets the time left before elapsedMillis advances. For example, with total
            // 5000 and interval 1000 the ticks report 5000, 4000, 3000, 2000, 1000 and 0, and the
            // next message cancels.
            this.timer.onTick(this.timer.totalMillis - this.timer.elapsedMillis);
            this.timer.elapsedMillis = this.timer.elapsedMillis + this.timer.interval;

            this.sendMessageDelayed(
                    this.timer.handler.obtainMessage(1), this.timer.interval);
        } else { // kết thúc
            this.timer.cancel();
        }

    }
}
