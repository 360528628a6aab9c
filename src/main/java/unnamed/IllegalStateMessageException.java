/*
 * Keeps the message in a public final field as well as passing it to the IllegalStateException
 * constructor.
 */
package unnamed;

/** An exception that notifies about an illegal state with an associated message. */
public final class IllegalStateMessageException extends IllegalStateException {

  /** The message describing the illegal state in more detail. */
  public final String message;

  public IllegalStateMessageException(String message) {
    super(message);
    this.message = message;
  }
}
