/*
 * A shared singleton that frees a RenderNode's display list data on request.
 */
package app.core;

import android.view.RenderNode;

public final class RenderNodeCleaner {
    public static final RenderNodeCleaner instance = new RenderNodeCleaner();

    public final void destroyDisplayList(RenderNode renderNode) {
        renderNode.destroyDisplayListData();
    }
}
