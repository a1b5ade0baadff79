/*
 * Abstract base for Action implementations, built on InterfaceStub by passing null to its
 * constructor.
 */
package app.core;

public abstract class AbstractBaseAction extends InterfaceStub implements Action {
    public static final int defaultFlags = 0;

    protected AbstractBaseAction() {
        super(null);
    }
}
