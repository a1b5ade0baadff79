/*
 * Declares a single operation that builds an AttachListenerEffect from a Request.
 */
package app.core;

public interface SessionFactory {
  AttachListenerEffect createSession(Request request);
}
