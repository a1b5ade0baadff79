/*
 * Declares a single no-argument refresh2 method for implementers to provide.
 */
package app.core;

public interface Updatable {
  void refresh2();
}
