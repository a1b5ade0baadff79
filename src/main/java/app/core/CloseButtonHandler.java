/*
 * Turns on the AdController's custom close only when custom_close is exactly "1"; any other or
 * absent value turns it off.
 */
package app.core;

import java.util.Map;

public final class CloseButtonHandler implements JsEventHandler {

    @Override
    public final void handle(Object obj, Map map) {
        ((AdController) obj).setCustomClose("1".equals(map.get("custom_close")));
    }
}
