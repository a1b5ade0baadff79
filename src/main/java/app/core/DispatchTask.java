/*
 * Runnable that performs one of two deferred deliveries, chosen by kind: a string to a browser
 * view's tab listener, or a billing result to a setup callback.
 */
package app.core;

import eltatro.T2S.browser.webview.BrowserViewImpl;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object payload;
    public final Object target;

    public DispatchTask(final int kind, final Object payload, final Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            final String s = (String)this.payload;
            ((BrowserViewImpl)this.target).tabListener.handle(s);
            return;
        }
        final BillingResult billingResult = (BillingResult)this.payload;
        final ServiceConnector.SetupCallback setupCallback = (ServiceConnector.SetupCallback)this.target;
        // The retry count goes up on every run, before the active check. The delegate only gets
        // the result while the callback is active.
        if (++setupCallback.retryCount <= 0) {
            new AssertionError(StringBuilderFactory.newBuilder("").append(setupCallback.retryCount).toString());
        }
        if (setupCallback.active) {
            setupCallback.delegate.onResult(billingResult);
            return;
        }
        new AssertionError("");
    }
}
