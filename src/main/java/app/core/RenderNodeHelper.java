/*
 * Removes any render effect from a render node by setting null.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }
}
