/*
 * Abstract LoaderBase subclass whose subclasses supply two suspending value holders and an enabled
 * flag.
 */
package app.core;

public abstract class BaseStateHolder extends LoaderBase {
    public BaseStateHolder(DocumentInfo documentInfo, StateToken token) {
        super(documentInfo, token);
    }

    public abstract SuspendingValueHolder getPrimaryState();

    public abstract SuspendingValueHolder getSecondaryState();

    public abstract boolean isEnabled();
}
