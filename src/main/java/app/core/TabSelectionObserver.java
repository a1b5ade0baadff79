/*
 * Observer of selected tabs. It checks it is still active, then starts watching each tab's
 * UI-state observable for the target lifecycle owner, using a TabStateObserver tied to the tab
 * store.
 */
package app.core;

import eltatro.T2S.browser.model.Tab;

public final class TabSelectionObserver extends ObserverBase<Tab> {
    public final Fragment2 tabStore;
    public final LifecycleOwnerProvider target;
    public final LifecycleOwnerProvider source;

    public TabSelectionObserver(ObservableState job, LifecycleOwnerProvider source, LifecycleOwnerProvider scope, ObservableState flow, Owner target2, Fragment2 tabStore2) {
        super(scope, flow);
        this.source = source;
        this.target = target2;
        this.tabStore = tabStore2;
    }

    @Override
    public final void onNext(Object value) {
        ensureActive();
        LifecycleObserver tab = ((Tab) value).uiState.observable;
        TabStateObserver observer = new TabStateObserver(tab, tab, this.tabStore);
        // Each emitted tab adds a new observer. This method does not remove any earlier ones.
        tab.observe(this.target, observer);
    }
}
