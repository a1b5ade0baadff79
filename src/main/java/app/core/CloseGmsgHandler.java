/*
 * Handles a close message coming from a JavaScript event for an ad controller. It always notifies
 * the overlay listener first. It then closes the primary overlay, or else the secondary one, and
 * logs an error when neither exists.
 */
package app.core;

import java.util.Map;

public final class CloseGmsgHandler implements JsEventHandler {
    @Override // app.core.JsEventHandler
    public final void handle(Object obj, Map map) {
        AdController adView = (AdController) obj;
        // The listener is told whether or not anything is closed afterwards.
        if (adView.getOverlayListener() != null) {
            adView.getOverlayListener().onClose();
        }
        CloseListener overlay = adView.getAdOverlay();
        if (overlay != null) {
            overlay.close();
        } else {
            CloseListener secondary = adView.getSecondaryOverlay();
            if (secondary != null) {
                secondary.close();
                return;
            }
            Logger3.error("A GMSG tried to close something that wasn't an overlay.");
        }
    }
}
