/*
 * Exposes the browser's current tab as observable UI state. Once the view model is ready, it reads
 * the controller's session tab. With no tab or no content, it only asks the controller to refresh
 * the session. Otherwise it publishes the tab, calls update and subscribes a TabEventHandler to
 * the tab's observers, tied to this view model. Title and error events are separate observable
 * streams, and initialize runs last in the constructor.
 */
package app.core;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.model.Tab;
import eltatro.android.incubation.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrowserTabViewModel extends ViewModelBase {
    public final BrowserControllerModel model;
    public final ObservableState<Tab> activeTab;
    public final ObservableState<NavigationInfo> navigationState;
    public final ObservableState<Resource<String>> titleEvents;
    public final ObservableState<Resource<UiEvent>> errorEvents;

    public BrowserTabViewModel(BrowserControllerModel browserControllerModel) {
        this.model = browserControllerModel;
        this.activeTab = new ObservableState();
        this.navigationState = new ObservableState();
        ViewModelKt.runWhenViewModelReady(browserControllerModel, this, new Function0() {
            @Override
            public final Object invoke() {
                Tab tab = (Tab) BrowserTabViewModel.this.model.getSessionFlow().getValue();
                // A missing tab and a tab without content are treated the same; activeTab is left
                // unchanged in both cases.
                if (tab == null || tab.content == null) {
                    BrowserTabViewModel.this.model.refreshSession();
                } else {
                    BrowserTabViewModel.this.activeTab.setValue(tab);
                    BrowserTabViewModel.this.update();
                    Tab.Observers observers = tab.observers;
                    BrowserTabViewModel viewModel = BrowserTabViewModel.this;
                    // Mask 2 marks the second argument, passed as null, to take its default value.
                    Tab.Observers.DefaultImpls.observe$default(observers, viewModel, null, new TabEventHandler(viewModel), 2);
                }
                return Unit.INSTANCE;
            }
        });
        // These two streams are assigned after the readiness callback is registered, but that
        // callback does not touch them.
        this.titleEvents = new ObservableState();
        this.errorEvents = new ObservableState();
        initialize();
    }

    /**
     * Base of the UI event types; Idle carries no state.
     */
    public abstract static class UiEvent {
        public static final class Idle extends UiEvent {
        }
    }
}
