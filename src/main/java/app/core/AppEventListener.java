/*
 * A listener type for app events; it extends EventHost.Listener and declares no methods of its
 * own.
 */
package app.core;

public interface AppEventListener extends EventHost.Listener {
}
