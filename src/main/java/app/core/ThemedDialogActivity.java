/*
 * Injects the purchase activity's dependencies once, when its context becomes available rather
 * than in onCreate.
 */
package app.core;

import eltatro.T2S.billing.purchase.PurchaseActivity;

/**
 * Generated injecting base of {@link PurchaseActivity} (a dialog-themed fragment host): injects it
 * once its context is available.
 */
public abstract class ThemedDialogActivity extends FragmentHostActivity {
    public boolean injected;

    public ThemedDialogActivity() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        // The flag makes any second call to inject do nothing, so injection happens once per
        // instance.
        if (!injected) {
            injected = true;
            ((PurchaseActivityInjector) generatedComponent()).injectPurchaseActivity((PurchaseActivity) this);
        }
    }
}
