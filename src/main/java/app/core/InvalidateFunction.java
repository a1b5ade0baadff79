/*
 * Zero-argument function bound to a Pager. Its invoke sets the pager's pendingLoads value to FALSE
 * and returns Unit.
 */
package app.core;

/**
 * Bound reference to {@code Pager.invalidate()}.
 */
public final class InvalidateFunction extends FunctionReference implements DismissCallback {
    public InvalidateFunction(Pager pager) {
        super(0, pager, Pager.class, "invalidate", "invalidate()V", 0);
    }

    @Override
    public final Object invoke() {
        Pager pagerObj = (Pager) this.receiver;
        pagerObj.pendingLoads.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
