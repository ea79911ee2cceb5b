package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread and a Handler on its looper, for posting work to it from other threads.
 */
public final class MainThread {

    public static final Thread mainThread = Looper.getMainLooper().getThread();

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
