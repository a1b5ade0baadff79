/*
 * Holds one BindingDelegate, set once at construction.
 */
package app.core;

public final class Holder2 {
    public final BindingDelegate delegate;

    public Holder2(BindingDelegate bindingDelegate) {
        this.delegate = bindingDelegate;
    }
}
