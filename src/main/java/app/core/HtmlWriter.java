/*
 * A BaseRequest named "html", built with an empty map and two false flags. It keeps its callback
 * to return from getConsumer, and appendText just hands text to the base.
 */
package app.core;

import java.io.IOException;

public final class HtmlWriter extends BaseRequest {
    public final Callback22<?> consumer;

    @Override
    public final Callback22<?> getConsumer() {
        return this.consumer;
    }

    @Override
    public final void appendText(String str) throws IOException {
        super.appendText(str);
    }

    public HtmlWriter(Callback22 callback22) {
        super("html", callback22, EmptyMap.INSTANCE, false, false);
        this.consumer = callback22;
    }
}
