package app.crypto;

import java.security.SecureRandom;

public final class SeededSecureRandom extends SecureRandom {
  // Marks the shared flag the first time random bytes are requested.
  private static void initializeOnce() {
    // Locking on RandomState.class makes the check-and-set atomic across all instances.
    synchronized (RandomState.class) {
      if (RandomState.initialized) {
        return;
      }
      RandomState.initialized = true;
    }
  }

  @Override
  public final synchronized void nextBytes(byte[] bytes) {
    // The flag is set before the first bytes are produced.
    initializeOnce();
    super.nextBytes(bytes);
  }
}
