/*
 * Accessibility delegate for a transient bottom bar that advertises one extra action and marks the
 * node dismissable.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateBase {
    public final BaseTransientBottomBar bar;

    public SnackbarAccessibilityDelegate(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
        // The same action id is checked in performAccessibilityAction.
        info.addAction(1048576);
        info.info.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // That action calls the bar's a() and reports the action handled; any other action goes to
        // the base.
        if (action == 1048576) {
            this.bar.a();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
