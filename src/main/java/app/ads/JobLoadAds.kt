package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A ticker on the main thread: every delayMillis the progress goes up by one (to 100) and the
 * block gets it, until cancelJob. While stopped is set the progress holds and the block is not
 * called. The splash waits on it for the paywall check and retries the interstitial with it; the
 * save screen drives its loading progress with it (delayMillis 72).
 */
class JobLoadAds {
    @JvmField
    var delayMillis = 1000L
    @JvmField
    var stopped = false
    @JvmField
    var isAdShowing = false
    @JvmField
    var progress = 0
    private var job: Job? = null

    fun start(block: (Int) -> Unit) {
        cancelJob()
        job = CoroutineScope(Dispatchers.Main).launch {
            while (progress < 100) {
                delay(delayMillis)
                if (!stopped) {
                    progress++
                    block(progress)
                }
            }
        }
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun reset() {
        cancelJob()
        progress = 0
        stopped = false
    }
}
