/*
 * Handles a click message in one of two modes fixed by the constructor: with an ad holder it only
 * records the click, and with a click target it applies the message parameters and, when key "u"
 * holds a URL, builds the final URL through the controller and attaches a ClickNotifier on the
 * shared dispatcher.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ClickHandler2 implements JsEventHandler {
    public final int mode;
    public final Object target;

    public ClickHandler2(AdHolder adHolder) {
        this.mode = 1;
        // Held weakly, so a collected holder turns later clicks into no-ops.
        this.target = new WeakReference<>(adHolder);
    }

    public ClickHandler2(ClickTarget clickTarget) {
        this.mode = 0;
        this.target = clickTarget;
    }

    @Override
    public final void handleClick(Object controllerObj, Map params) {
        if (mode != 0) {
            WeakReference ref = (WeakReference) this.target;
            AdHolder holder = (AdHolder) ref.get();
            if (holder != null) {
                holder.clickTracker.trackClick();
            }
            return;
        }

        ClickTarget target = (ClickTarget) this.target;
        AdController controller = (AdController) controllerObj;

        ClickUtils.applyClickParams(params, target);

        String url = (String) params.get("u");
        if (url == null) {
            Logger3.error("URL missing from click GMSG.");
        } else {
            AppUtils3.addListenerTo(ClickUtils.buildUrl(controller, url), new ClickNotifier(controller), DispatcherHolder.DISPATCHER);
        }
    }
}
