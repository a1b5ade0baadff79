/*
 * The fragment runs on a BrowserControllerModel that is resolved lazily through the view model
 * machinery. URLs reach it from the address screen, the bookmark and history pickers and the page
 * state's live URL, and each of these ends in openUrl, which launches model.loadUrl on the model's
 * coroutine scope. onCreate starts the session once per model. The view then polls until the
 * session is ready before it follows the active tab and the tab count. The fragment launches file
 * chooser intents raised by the model and passes each result back to the tab that asked.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.R;
import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.bookmark.BookmarkManagerActivity;
import eltatro.T2S.browser.history.BrowserHistoryActivity;
import eltatro.T2S.browser.model.Tab;
import eltatro.T2S.browser.module.address.AddressActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The browser page: the active tab's web view under a toolbar (address, tabs, menu), the play
 * button that speaks the page, and the reader that shows the page's text. It loads a start URL
 * once per model, takes URLs pushed to its page state, and routes file chooser results back to the
 * tab that asked.
 */
public final class BrowserFragment2 extends BaseFragment {
	/**
	 * The model is created on the first getValue call and reused afterwards. It is reached through
	 * StoreProvider and OwnerProvider built from this fragment.
	 */
	public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BrowserControllerModel.class), new StoreProvider(new OwnerProvider(this)), this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

	/**
	 * The address screen opens with the shown tab's URL, or with null when no tab is shown. Only a
	 * successful result that carries a URL is loaded.
	 */
	public final ActivityResultLauncher<String> addressLauncher = registerForActivityResult(new AddressActivity.ResultContract(), result -> {
		if (result.success && result.url != null) {
			openUrl(result.url);
		}
	});

	/**
	 * The bookmark and history screens give back the url picked under "URL".
	 */
	public final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
		// A cancelled pick, or a result without data or without a "URL" extra, does nothing.
		if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
			String url = result.getData().getStringExtra("URL");
			if (url != null) {
				openUrl(url);
			}
		}
	});

	public final ActivityResultLauncher<Intent> fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
		// Hand the file chooser result to the tab that asked for it
		if (getModel().isSessionReady()) {
			TabManager tabManager = getModel().session;
			Tab tab = tabManager.getFileChooserTab();
			if (tab != null) {
				// The session's marker and the tab's callback are both cleared before delivery, so
				// one chooser request is answered at most once.
				tabManager.setFileChooserTab(null);
				ValueCallback callback = tab.getFileChooserCallback();
				if (callback != null) {
					tab.setFileChooserCallback(null);
					// parseResult turns the result code and data into the URI array WebView
					// expects. A result code other than RESULT_OK yields null.
					callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
				}
			}
		}
	});

	/**
	 * The tab whose web view sits in web_container. showTab sets it and onDestroyView clears it.
	 * Every toolbar and menu action reads it and does nothing while it is null.
	 */
	public Tab shownTab;

	public BrowserFragment2() {
		// The layout must contain the address, tabs, menu, play, reader, reader_text, reader_close
		// and web_container views looked up below.
		super(R.layout.browser);
	}

	/**
	 * Page entry for the browser that can carry a start URL into the fragment it creates.
	 */
	public static final class BrowserFragmentState extends Page {
		public static final BrowserFragmentStateCreator CREATOR = new BrowserFragmentStateCreator();
		public final String url;
		/**
		 * URLs pushed here are consumed once by the matching fragment's observer.
		 */
		public final MutableLiveValue<Resource<String>> urlLiveData = new MutableLiveValue<>();

		public BrowserFragmentState() {
			this.url = null;
		}

		/**
		 * A state rebuilt from a parcel must already be committed and always has a null url, so a
		 * restored page never reopens its start URL.
		 */
		public BrowserFragmentState(Parcel parcel) {
			super(parcel);
			if (!this.committed) {
				throw new AssertionError("Fragment not committed!");
			}
			this.url = null;
		}

		public BrowserFragmentState(String url) {
			this.url = url;
		}

		@Override
		public final BaseFragment2 createFragment() {
			BrowserFragment2 browserFragment = new BrowserFragment2();
			String url = this.url;
			// Without a URL no arguments are set here, so onCreate finds no "URL" string.
			if (url != null) {
				Bundle bundle = new Bundle();
				bundle.putString("URL", url);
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

	public final BrowserControllerModel getModel() {
		return (BrowserControllerModel) this.viewModelLazy.getValue();
	}

	/**
	 * Opens url in the session once it has started.
	 */
	public final void openUrl(String url) {
		BrowserControllerModel model = getModel();
		// The launch runs on the model's scope rather than the fragment's, and loadUrl receives
		// model.session explicitly.
		BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> model.loadUrl(model.session, url, continuation));
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Only a browser page state that is currently shown can feed URLs to this fragment.
		if (getActivity() instanceof MainScreenActivity) {
			Page state = ((MainScreenActivity) getActivity()).getNavigator().currentFrame();
			// The -2 default keeps a fragment without a descriptor id argument from matching the
			// shown state, unless that state's id is itself -2.
			Bundle args = getArguments();
			// Only react to URLs sent to the state this fragment was created for
			if (state instanceof BrowserFragmentState && args != null && state.descriptorId == args.getInt(Page.ARG_DESCRIPTOR_ID, -2)) {
				((BrowserFragmentState) state).urlLiveData.observe(this, new CallbackBase<Resource<String>>(null) {
					@Override
					public void onChanged(Resource<String> resource) {
						// A null from take is skipped, so a resource that yields no value opens
						// nothing.
						String url = resource.take();
						if (url != null) {
							openUrl(url);
						}
					}
				});
			}
		}
		BrowserControllerModel model = getModel();
		// The model gets the current context before the session is started or any URL is loaded.
		model.getContextHolder().setValue(requireContext());
		Bundle urlArgs = getArguments();
		String url;
		if (urlArgs != null && (url = urlArgs.getString("URL")) != null) {
			// The URL argument is removed once read, so a recreated fragment with the same
			// arguments does not load it again.
			urlArgs.remove("URL");
		} else {
			url = null;
		}
		// The reload flag lives on the model, so initSession runs once per model. Example: on
		// first creation the flag is false and initSession(startUrl) runs. After the fragment is
		// recreated with the same model the flag is true, and a null url does nothing while a new
		// one goes to openUrl.
		if (!model.getReloadRequested()) {
			model.setReloadRequested(true);
			String startUrl = url;
			BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> model.initSession(startUrl, continuation));
		} else if (url != null) {
			openUrl(url);
		}
		// Intents from the model go to fileChooserLauncher, whose callback above routes the result
		// to the tab marked in the session.
		model.getIntentRequested().observe(this, new CallbackBase<ConsumableValue<Intent>>(null) {
			@Override
			public void onChanged(ConsumableValue<Intent> event) {
				Intent intent = event.take();
				if (intent != null) {
					fileChooserLauncher.launch(intent);
				}
			}
		});
	}

	@Override
	public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
		BrowserControllerModel model = getModel();
		TextView address = view.findViewById(R.id.address);
		TextView tabs = view.findViewById(R.id.tabs);
		address.setOnClickListener(v -> {
			Tab tab = shownTab;
			addressLauncher.launch(tab == null ? null : tab.getUiState().getUrl().getValue());
		});
		tabs.setOnClickListener(v -> showTabs(tabs));
		view.findViewById(R.id.menu).setOnClickListener(this::showMenu);
		view.findViewById(R.id.play).setOnClickListener(v -> {
			Tab tab = shownTab;
			if (tab != null) {
				// The play button asks the shown tab for its speak data and passes it to
				// EngineRegistry under "Browser". With no tab shown it does nothing.
				tab.getSpeakDataModel().requestData(data -> {
					EngineRegistry.setValue(data, "Browser");
					return Unit.INSTANCE;
				});
			}
		});
		// Closing the reader only asks the model for the Browser screen. The screen state observer
		// then swaps the views in showScreen.
		view.findViewById(R.id.reader_close).setOnClickListener(v -> model.requestScreen(BrowserControllerModel.ScreenState.Browser));
		model.getScreenState().observe(owner, state -> showScreen(view, state));
		// The session exists once the model has started it; the page follows its active tab.
		Observer<Tab> activeObserver = tab -> showTab(view, tab);
		model.getTabNavigator().getRegistry();
		// check either subscribes at once or reposts itself until the session is ready.
		new TabWatcher(view, owner, activeObserver).check();
	}

	/**
	 * Waits for the session, then follows its active tab and tab count.
	 */
	private final class TabWatcher implements Runnable {
		final View view;
		final LifecycleOwner owner;
		final Observer<Tab> activeObserver;

		TabWatcher(View view, LifecycleOwner owner, Observer<Tab> activeObserver) {
			this.view = view;
			this.owner = owner;
			this.activeObserver = activeObserver;
		}

		/**
		 * While the session is not ready it re-runs every 50 ms. It stops once it has subscribed
		 * or the owner is destroyed, so no posted run subscribes for a dead view.
		 */
		void check() {
			if (getModel().isSessionReady()) {
				TabManager session = getModel().session;
				session.getActiveTabFlow().observe(owner, activeObserver);
				TextView tabs = view.findViewById(R.id.tabs);
				// The tab count is written as plain digits on the tabs button.
				session.getTabCount().observe(owner, count -> tabs.setText(String.valueOf(count)));
			} else if (owner.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.DESTROYED) {
				view.postDelayed(this, 50);
			}
		}

		@Override
		public void run() {
			check();
		}
	}

	/**
	 * The container is emptied and the old tab's URL observer removed before switching, so the
	 * previous tab cannot keep writing into the address field. A null tab leaves the container
	 * empty.
	 */
	private void showTab(View view, Tab tab) {
		ViewGroup container = view.findViewById(R.id.web_container);
		container.removeAllViews();
		if (shownTab != null) {
			shownTab.getUiState().getUrl().removeObservers(getViewLifecycleOwner());
		}
		shownTab = tab;
		if (tab == null) {
			return;
		}
		TabView tabView = Tab.Companion.obtainView(tab);
		View webView = tabView.getView();
		// A view can have only one parent, so the tab's web view is detached from any earlier
		// container before it is added here.
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView address = view.findViewById(R.id.address);
		tab.getUiState().getUrl().observe(getViewLifecycleOwner(), url -> address.setText(url.startsWith("browser://") ? "" : url));
	}

	/**
	 * The reader and the web container are shown exclusively. Entering the reader fills
	 * reader_text from the shown tab's speak data. With no tab, the reader keeps whatever text it
	 * last held.
	 */
	private void showScreen(View view, BrowserControllerModel.ScreenState state) {
		boolean reader = state == BrowserControllerModel.ScreenState.Reader;
		view.findViewById(R.id.reader).setVisibility(reader ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.web_container).setVisibility(reader ? View.GONE : View.VISIBLE);
		if (reader && shownTab != null) {
			TextView text = view.findViewById(R.id.reader_text);
			shownTab.getSpeakDataModel().requestData(data -> {
				text.setText(data.getText().getText());
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * The open tabs, the current one checked; picking one shows it.
	 */
	private void showTabs(View anchor) {
		// Before the session is ready the tabs button does nothing.
		if (!getModel().isSessionReady()) {
			return;
		}
		TabManager session = getModel().session;
		PopupMenu popup = new PopupMenu(requireContext(), anchor);
		for (int i = 0; i < session.getTabs().size(); i++) {
			Tab tab = session.getTabs().get(i);
			String title = tab.getUiState().getTitle().getValue();
			// Each item's id and order are the tab's index. A null or empty title falls back to
			// the tab's URL.
			popup.getMenu().add(Menu.NONE, i, i, title == null || title.isEmpty() ? tab.getUiState().getUrl().getValue() : title)
					.setCheckable(true).setChecked(tab == shownTab);
		}
		popup.setOnMenuItemClickListener(item -> {
			// The item id is read back as an index into the session's tab list at click time.
			session.selectTab(session.getTabs().get(item.getItemId()));
			return true;
		});
		popup.show();
	}

	/**
	 * Actions that need a tab do nothing when none is shown. Unknown ids return false, so the
	 * popup does not treat them as handled.
	 */
	private void showMenu(View anchor) {
		BrowserControllerModel model = getModel();
		PopupMenu popup = new PopupMenu(requireContext(), anchor);
		popup.inflate(R.menu.browser_menu);
		popup.setOnMenuItemClickListener(item -> {
			int id = item.getItemId();
			Tab tab = shownTab;
			if (id == R.id.browser_new_tab) {
				model.openHome();
			} else if (id == R.id.browser_close_tab) {
				if (tab != null) {
					model.closeTab(tab);
				}
			} else if (id == R.id.browser_reload) {
				if (tab != null) {
					tab.reload();
				}
			} else if (id == R.id.browser_add_bookmark) {
				if (tab != null) {
					// The bookmark dialog is prefilled through its arguments with the tab's
					// current title and URL.
					Bundle args = new Bundle();
					args.putString("title", tab.getUiState().getTitle().getValue());
					args.putString("url", tab.getUiState().getUrl().getValue());
					BookmarkDialogFragment dialog = new BookmarkDialogFragment();
					dialog.setArguments(args);
					dialog.show(getChildFragmentManager(), null);
				}
			} else if (id == R.id.browser_bookmarks) {
				pickLauncher.launch(new Intent(requireContext(), BookmarkManagerActivity.class));
			} else if (id == R.id.browser_history) {
				pickLauncher.launch(new Intent(requireContext(), BrowserHistoryActivity.class));
			} else if (id == R.id.browser_reader) {
				model.requestScreen(BrowserControllerModel.ScreenState.Reader);
			} else {
				return false;
			}
			return true;
		});
		popup.show();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The web view stays with its tab; it only leaves this page's container.
		if (getView() != null) {
			((ViewGroup) getView().findViewById(R.id.web_container)).removeAllViews();
		}
		// Toolbar and menu actions do nothing after this until a new view shows a tab.
		shownTab = null;
	}
}
