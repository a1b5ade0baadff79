/*
 * Predicate over tabs that is true when the tab is not the currently active tab and still has a
 * browser view.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.browser.model.Tab;

public final class TabFilter extends Lambda implements Function1 {
    public final TabManager viewModel;

    public TabFilter(TabManager tabManager) {
        super(1);
        this.viewModel = tabManager;
    }

    @Override
    public final Object invoke(Object obj) {
        Tab tab = (Tab)obj;
        if (tab == this.viewModel.activeTabFlow.getValue()) {
            return false;
        }
        return tab.browserView != null;
    }
}
