/*
 * Observer for URLs pushed as consumable resources. Once the model has started, each unconsumed
 * URL is opened through BrowserOpenUrlAction on the model's scope. Otherwise the URL is stored
 * under the fragment's "URL" argument, which onCreate reads. Null or already consumed resources
 * are ignored.
 */
package app.core;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.android.incubation.lifecycle.ViewModelKt;

public final class UrlObserver extends SourceObserver {
	public final Observer3 source;
	public final BrowserFragment2 fragment;

	public UrlObserver(MutableLiveValue source, MutableLiveValue liveData, BrowserFragment2 fragment) {
		super(liveData);
		this.source = source;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		Resource resource = (Resource) obj;
		if (resource != null && !resource.isConsumed()) {
			Object value = resource.getValue();
			resource.consume();
			String str = (String) value;
			BrowserFragment2 browserFragment2 = this.fragment;
			if (ViewModelKt.isViewModelStarted(browserFragment2.getModel())) {
				BrowserControllerModel model = browserFragment2.getModel();
				BuildersKt.launch$default(ViewModelScopes.getViewModelScope(model), null, 0, new BrowserOpenUrlAction(model, str, null), 3);
				return;
			}
			// requireArguments throws when the fragment has no arguments bundle.
			browserFragment2.requireArguments().putString("URL", str);
		}
	}
}
