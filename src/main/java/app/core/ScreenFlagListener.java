/*
 * Observes a lifecycle-bound Boolean value and sets window flag 128 on the given activity while
 * the value is true, clearing the flag when it turns false.
 */
package app.core;

public final class ScreenFlagListener extends LifecycleObserverBinding<Boolean> {
    public final LifecycleOwnerProvider owner;
    public final BaseActivity2 activity;

    public ScreenFlagListener(Observable source, LifecycleOwnerProvider owner, LifecycleOwnerProvider lifecycleOwner, Observable observable, BaseActivity2 activity) {
        super(lifecycleOwner, observable);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is unboxed, so a null value throws NullPointerException here.
        if ((Boolean) value) {
            this.activity.getWindow().addFlags(128);
        } else {
            this.activity.getWindow().clearFlags(128);
        }
    }
}
