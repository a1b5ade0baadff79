/*
 * Accessibility delegate that first lets the default delegate fill in the node info. It then sets
 * the node's parent to the semantics node found from rootNode, with the root semantics node mapped
 * to -1. The same id is stored in parentId.
 */
package app.core;

import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

public final class SemanticsAccessibilityDelegate extends AccessibilityDelegateBase {
    public final UiNode rootNode;
    public final AndroidComposeView view;
    public final AndroidComposeView ownerView;

    public SemanticsAccessibilityDelegate(UiNode rootNode, AndroidComposeView view, AndroidComposeView ownerView) {
        super();
        this.rootNode = rootNode;
        this.view = view;
        this.ownerView = ownerView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        superDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        // Resolves the semantics id of the node found from rootNode, with false passed to
        // SemanticsWrapper.
        int semanticsId = new SemanticsWrapper(AppUtils2.findNode(rootNode), false).getNode().id;
        // The root semantics node is represented by the host view itself (-1)
        if (semanticsId == this.view.getSemanticsOwner().getRootNode().id) {
            semanticsId = -1;
        }
        AndroidComposeView ownerView = this.ownerView;
        // parentId and the platform parent are set to the same value, so both stay in step.
        nodeInfo.parentId = semanticsId;
        nodeInfo.info.setParent(ownerView, semanticsId);
    }
}
