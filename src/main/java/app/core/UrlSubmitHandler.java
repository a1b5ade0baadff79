/*
 * Receives a URL string from a result callback and, when it is non-null, launches an OpenTabJob on
 * the browser controller model's view-model scope to open it.
 */
package app.core;

import eltatro.T2S.browser.BrowserControllerModel;

public final class UrlSubmitHandler implements ResultCallback9 {

    public final BrowserFragment owner;

    public UrlSubmitHandler(BrowserFragment browserFragment) {
        this.owner = browserFragment;
    }

    @Override
    public final void onResult(Object obj) {
        BrowserFragment browserFragment = this.owner;
        String str = (String) obj;
        ActionKeyArray<Object>[] rts = BrowserFragment.PROPERTIES;
        // A null result is ignored and no tab is opened.
        if (str != null) {
            BrowserControllerModel browserControllerVM = browserFragment.getViewModel().controllerModel;
            browserControllerVM.getClass();
            Helpers2.newDispatchedCoroutineWithDefaults(CommonUtils.getViewModelScope(browserControllerVM), null, 0, new OpenTabJob(browserControllerVM, str, null, true, null), 3);
        }
    }
}
