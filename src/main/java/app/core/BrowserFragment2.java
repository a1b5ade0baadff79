package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.lifecycle.LiveData;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.model.Tab;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

import java.util.ArrayList;

/**
 * Browser screen that loads a start URL once per model, forwards URLs pushed to its state, and
 * routes file chooser results back to the tab that asked.
 */
public final class BrowserFragment2 extends BaseFragment implements BrowserHost {
	public static final int DEFAULT_INDEX = 0;
	/**
	 * The view model is scoped to this fragment's own store, so it lives as long as the fragment's
	 * store and not the activity's.
	 */
	public final LazyViewModel viewModelLazy = FragmentViewModels.createViewModelLazy(this, ReflectionHolder.getOrCreateKotlinClass(BrowserControllerModel.class), new ViewModelStoreProvider(new OwnerProvider(this)), null);

	/**
	 * Describes a browser screen; a non-null url is passed to the new fragment as its "URL"
	 * argument.
	 */
	public static final class BrowserFragmentState extends Page {
		public static final BrowserFragmentStateCreator CREATOR = new BrowserFragmentStateCreator();
		public final String url;
		/**
		 * URLs pushed here are consumed once by the matching fragment's UrlObserver.
		 */
		public final MutableLiveValue<Resource<String>> urlLiveData = new MutableLiveValue<>();

		public BrowserFragmentState() {
			this.url = null;
		}

		/**
		 * Restoring from a parcel requires the state to have been committed, and the url is never
		 * restored.
		 */
		public BrowserFragmentState(Parcel parcel) {
			super(parcel);
			if (!this.committed) {
				throw new AssertionError("Fragment not committed!");
			}
			this.url = null;
		}

		public BrowserFragmentState(String str) {
			this.url = str;
		}

		@Override
		public final BaseFragment2 createFragment() {
			BrowserFragment2 browserFragment = new BrowserFragment2();
			String str = this.url;
			if (str != null) {
				Bundle bundle = new Bundle();
				bundle.putString("URL", str);
				browserFragment.setArguments(bundle);
			}
			return browserFragment;
		}

		public static final class BrowserFragmentStateCreator implements Parcelable.Creator {
			@Override
			public final Object createFromParcel(Parcel parcel) {
				return new BrowserFragmentState(parcel);
			}

			@Override
			public final Object[] newArray(int size) {
				return new BrowserFragmentState[size];
			}
		}
	}

	@Override
	public final int getLayoutId() {
		return eltatro.T2S.R.layout.browser;
	}

	/**
	 * Returns the label holder only when exactly one tab fragment exists; zero or several tabs
	 * give null.
	 */
	public final ViewLabelHolder findSingleTab() {
		ArrayList arrayList = new ArrayList();
		androidx.fragment.app.m childFragmentManager = getChildFragmentManager();
		FragmentWalker.collect(childFragmentManager, new TabCollector(arrayList));
		if (arrayList.size() == 1) {
			return ((TabEntry) ListUtil.first(arrayList)).getLabelHolder();
		}
		return null;
	}

	public final BrowserControllerModel getModel() {
		return (BrowserControllerModel) this.viewModelLazy.getValue();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getActivity();
		addBackCallback(new BackCallback());
		// Only a browser state that is currently primary can feed URLs to this fragment.
		FragmentStateBase state = ((HostActivity) getActivity()).fragmentManager().primaryFragment();
		if (state instanceof BrowserFragmentState) {
			BaseBundle args = this.arguments;
			// Only react to URLs sent to the state this fragment was created for
			if (args != null && state.descriptorId == args.getInt("Frg_DESCRIPTOR_ID", -2)) {
				MutableLiveValue<Resource<String>> urlLiveData = ((BrowserFragmentState) state).urlLiveData;
				urlLiveData.observe(this, new UrlObserver(urlLiveData, urlLiveData, this));
			}
		}
		// The model keeps the activity as host until the view is destroyed.
		getModel().resources.host = getActivity();
		BrowserControllerModel model = getModel();
		Context context = requireContext();
		ForegroundStateObserver foregroundObserver = new ForegroundStateObserver(model);
		LifecycleExtensionsKt.addObserverWrapper(getLifecycle(), foregroundObserver);
		model.contextProvider.setContext(context);
		BrowserLifecycleObserver lifecycleObserver = new BrowserLifecycleObserver(model);
		LifecycleExtensionsKt.addObserverWrapper(getLifecycle(), lifecycleObserver);
		BrowserControllerModel loadModel = getModel();
		Bundle urlArgs = this.arguments;
		String url;
		// The URL argument is removed once read, so a recreated fragment does not load it again.
		if (urlArgs != null && (url = urlArgs.getString("URL")) != null) {
			urlArgs.remove("URL");
		} else {
			url = null;
		}
		// reloadRequested lives on the view model, so the initial load runs once per model even
		// across recreations.
		if (!loadModel.reloadRequested) {
			loadModel.reloadRequested = true;
			BuildersKt.launch$default(ViewModelScopes.getViewModelScope(loadModel), null, 0, new BrowserLoadUrlAction(loadModel, url, null), 3);
		}
		final class ModelObservers extends Lambda implements Function0 {
			public ModelObservers() {
				super(0);
			}

			@Override
			public final Object invoke() {
				BrowserFragment2 fragment = BrowserFragment2.this;
				fragment.getModel().stateData.observe(fragment, new StateDataObserver<>(fragment));
				ObservableState eventData = fragment.getModel().eventData;
				eventData.observe(fragment, new EventDataObserver(eventData, eventData, fragment));
				ObservableState actionData = fragment.getModel().actionData;
				actionData.observe(fragment, new ActionDataObserver(actionData, actionData, fragment));
				LiveData pageData = fragment.getModel().pageData;
				PageDataHandler handler = new PageDataHandler(fragment);
				pageData.observe(fragment, new ObserverAdapter(0, handler));
				ObservableState requestData = fragment.getModel().requestData;
				requestData.observe(fragment, new RequestDataObserver(requestData, requestData, fragment));
				return Unit.INSTANCE;
			}
		}
		// Observers attach only after the model is ready, so no state or event arrives before it
		// can be handled.
		ViewModelKt.runWhenViewModelReady(getModel(), this, new ModelObservers());
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Drop the host reference so the model does not keep a destroyed view's activity.
		getModel().resources.host = null;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hand the file chooser result to the tab that asked for it
		if (requestCode == 2 && ViewModelKt.isViewModelStarted(getModel())) {
			TabManager tabManager = getModel().getTabManager();
			Tab tab = tabManager.fileChooserTab;
			if (tab != null) {
				// Both the tab reference and the callback are cleared before delivery, so each
				// chooser result is delivered at most once.
				tabManager.fileChooserTab = null;
				ValueCallback callback = tab.filePathCallback;
				if (callback != null) {
					tab.filePathCallback = null;
					callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				}
			}
		}
	}
}
