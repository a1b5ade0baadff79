/*
 * Combines StateScope and BinderHost and adds a factory method for AudioSinkBase binders.
 */
package app.core;

public interface ViewBinderContract extends StateScope, BinderHost {
    AudioSinkBase createBinder();
}
