/*
 * Plain mutable holder of three public fields, with no logic of its own.
 */
package unnamed;

public final class BackoffState {
  public int retryCount;
  public long lastAttemptMillis;
  public int maxRetries;
}
