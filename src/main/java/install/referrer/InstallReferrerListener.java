/*
 * Handles the install referrer client's setup result. Under the Install Referrer library's codes,
 * 0 (OK) launches ReferrerPostCoroutine on the IO dispatcher. Codes 1 (service unavailable) and 2
 * (feature not supported) end the connection, and any other code leaves it open.
 */
package install.referrer;

import kotlinx.coroutines.BuildersKt;
import com.android.installreferrer.api.InstallReferrerClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerListener implements InstallReferrerStateListener {
   public final InstallReferrerClient client;
   public final InstallReferrerHandler handler;

   public InstallReferrerListener(InstallReferrerClient client, InstallReferrerHandler handler) {
      this.client = client;
      this.handler = handler;
   }

   @Override
   public final void onInstallReferrerSetupFinished(int responseCode) {
      if (responseCode != 0) {
         if (responseCode != 1) {
            if (responseCode == 2) {
               this.client.endConnection();
            }
         } else {
            this.client.endConnection();
         }
      } else {
         // Setup succeeded: read and post the referrer off the caller's thread
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReferrerPostCoroutine(this.handler, null));
      }

   }

   /**
    * A disconnect is ignored, with no reconnect attempt.
    */
   @Override
   public final void onInstallReferrerServiceDisconnected() {
   }
}
