/*
 * Abstract class with no members; it gathers five callback and listener interfaces into one
 * supertype.
 */
package app.core;

public abstract class BaseHolder
        implements ContextChecker.Callback,
        ActionModeHost.Callback,
        SelectionSource.Listener,
        WindowCallbackSink,
        DelegateHost
{
}
