/*
 * Cancel listener that forwards each onCancel call to the target's cancel method.
 */
package app.core;

public final class CancelCallbackAdapter implements CancelToken.CancelListener {
    public final CancelTarget target;

    public CancelCallbackAdapter(CancelTarget cancelTarget) {
        this.target = cancelTarget;
    }

    @Override
    public final void onCancel() {
        this.target.cancel();
    }
}
