/*
 * No-argument Kotlin lambda that clears the session of the captured browser model each time it is
 * invoked.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.browser.BrowserControllerModel;

public final class ClearBrowserAction extends Lambda implements Function0 {
    public final BrowserControllerModel model;

    public ClearBrowserAction(BrowserControllerModel browserControllerModel) {
        // Arity 0 matches Function0.
        super(0);
        this.model = browserControllerModel;
    }

    @Override
    public final Object invoke() {
        this.model.getSession().clear();
        // Returns the Unit instance expected of a Function0.
        return UnitValue.INSTANCE;
    }
}
