/*
 * Singleton whose applyRenderNode clears the render effect of the given RenderNode.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
    public static final RenderNodeHelper2 INSTANCE = new RenderNodeHelper2();

    public void applyRenderNode(RenderNode node, AbstractPlaceholder layer) {
        RenderNodeHelper.clearRenderEffect(node);
    }
}
