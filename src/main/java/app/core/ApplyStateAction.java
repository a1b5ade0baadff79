/*
 * On perform, rebuilds the host fragment's state from its prefs and its current state through
 * PurchaseSupport.Companion.createState, then sets it with null as the second argument.
 */
package app.core;

import android.view.View;

public final class ApplyStateAction extends BaseAction {
    public final View view;
    public final FileNavFragment host;

    public ApplyStateAction(LifecycleOwnerProvider owner, View view, FileNavFragment host) {
        super(owner);
        this.view = view;
        this.host = host;
    }

    @Override
    public final void perform() {
        FileNavFragment globalWidgetBase = host;
        PurchaseSupport appUtils = globalWidgetBase.prefs;
        globalWidgetBase.setState(PurchaseSupport.Companion.createState(appUtils == null ? null : appUtils, globalWidgetBase.state()), null);
    }
}
