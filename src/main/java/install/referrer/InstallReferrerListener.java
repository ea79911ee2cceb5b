package install.referrer;

import common.KotlinUtils;
import common.ReferrerClient;

import coroutines.DispatcherProvider;
import coroutines.ScopeFactory;

import referrerapi.ReferrerClientImpl;
import referrerapi.ReferrerStateListener;

public final class InstallReferrerListener implements ReferrerStateListener {
   public final ReferrerClient client;
   public final InstallReferrerHandler handler;

   public InstallReferrerListener(ReferrerClientImpl client, InstallReferrerHandler handler) {
      this.client = client;
      this.handler = handler;
   }

   @Override
   public final void onSetupFinished(int responseCode) {
      // Codes 1 and 2 close the client connection; any other non-zero code leaves the connection
      // open and reads nothing.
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
         KotlinUtils.launch(ScopeFactory.create(DispatcherProvider.background), null, new ReferrerPostCoroutine(this.handler, null), 3);
      }

   }

   /**
    * Disconnects are ignored, so no reconnect is attempted and the referrer is not read again in
    * this session.
    */
   @Override
   public final void onServiceDisconnected() {
   }
}
