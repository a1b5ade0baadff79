/*
 * Base class whose subclasses build a ScreenPresenter from a call context and arguments.
 */
package app.core;

public abstract class CallCreator implements CallSource {
    public abstract ScreenPresenter createCall(CallContext context, CallArgs args);
}
