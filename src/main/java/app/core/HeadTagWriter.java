/*
 * Request for the "head" tag, built with an empty map and two false flags; it keeps its node and
 * passes text unchanged to the base class.
 */
package app.core;

import java.io.IOException;

public final class HeadTagWriter extends BaseRequest {
    public final Callback22<?> node;

    public HeadTagWriter(Callback22 node) {
        super("head", node, EmptyMap.INSTANCE, false, false);
        this.node = node;
    }

    @Override
    public final Callback22<?> getNode() {
        return this.node;
    }

    @Override
    public final void onText(String text) throws IOException {
        super.onText(text);
    }
}
