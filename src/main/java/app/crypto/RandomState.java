/*
 * Holds the process-wide flag SeededSecureRandom sets on first use.
 */
package app.crypto;

public final class RandomState {
  public static boolean initialized = false;
}
