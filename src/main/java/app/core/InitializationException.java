/*
 * Checked exception carrying a message and an IllegalStateException as its cause.
 */
package app.core;

public class InitializationException extends Exception {
   public InitializationException(String message, IllegalStateException cause) {
      super(message, cause);
   }
}
