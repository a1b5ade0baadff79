/*
 * Puts an accessibility action on a view while the bottom sheet's L flag is set, and cancels the
 * sheet when a service performs that action.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateBase {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.bottomSheet = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeInfo) {
        boolean z;
        // The default delegate fills the node first, and the dismissable flag and action id
        // 1048576 are then added on top.
        DEFAULT_DELEGATE.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        if (this.bottomSheet.L) {
            nodeInfo.addAction(1048576);
            z = true;
        } else {
            z = false;
        }
        nodeInfo.info.setDismissable(z);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // L is checked again here rather than trusted from node setup, so the action cancels only
        // if L is still set; otherwise it goes to the base handling.
        if (i == 1048576) {
            BottomSheetDialog dialog = this.bottomSheet;
            if (dialog.L) {
                dialog.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, i, bundle);
    }
}
