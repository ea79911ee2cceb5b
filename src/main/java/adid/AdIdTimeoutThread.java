/*
 * Watchdog thread that starts itself on construction and waits on a one-count latch for up to
 * timeoutMillis. If the latch is not counted down in time, or the wait is interrupted, it calls
 * zza() on the advertising ID client, provided the client is still reachable, and then sets
 * finished.
 */
package adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 广告ID获取超时处理
 */
public final class AdIdTimeoutThread extends Thread {
    /**
     * Held weakly so this thread does not keep the client alive; once the client is collected, a
     * timeout does nothing.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    /**
     * Becomes true only after zza() ran on a live client.
     */
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        // Starting here means the timeout window begins the moment the object is built.
        this.start();
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the time runs out; a countDown from other code returns
            // true and skips the call.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient advertisingIdClient = this.clientRef.get();
                if (advertisingIdClient != null) {
                    advertisingIdClient.zza();
                    this.finished = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient advertisingIdClient2 = this.clientRef.get();
            if (advertisingIdClient2 != null) {
                advertisingIdClient2.zza();
                this.finished = true;
            }
        }
    }
}
