package app.core;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.android.widget.DrawableCompatCheckedTextView;

/**
 * Navigation drawer fragment that wires each file, browser, settings and about entry to its click
 * listener, ripple and state observers.
 */
public final class FileNavFragment extends HiltBaseFragment {
    public static final int INITIAL_STATE = 0;
    public BannerSource fileListSource;
    public PurchaseSupport prefs;
    public StateController stateProvider;
    /**
     * The view model is scoped to the host activity's store, so this fragment shares one
     * FrameViewModel instance with the activity and its other fragments.
     */
    public final LazyViewModel viewModel = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(FrameViewModel.class), new Function0() {
        @Override
        public final Object invoke() {
            return FileNavFragment.this.requireHostActivity().getViewModelStore();
        }
    }, new Function0() {
        @Override
        public final Object invoke() {
            return FileNavFragment.this.requireHostActivity().getDefaultViewModelProviderFactory();
        }
    });

    /**
     * Posts a fresh false event to the locked state, so observers see a new event each time it is
     * cleared.
     */
    public static final void clearTrigger(FileNavFragment fragment) {
        ObservableState lockedState = ((FrameViewModel) fragment.viewModel.getValue()).lockedState;
        Boolean value = Boolean.FALSE;
        lockedState.q(new EventWrapper<>(value));
    }

    public final AppActivity getAppActivity() {
        return (AppActivity) this.getHostActivity();
    }

    // Applies the activity's ripple layer to the view while it is attached to a window.
    public static void bindRipple(DrawableCompatCheckedTextView view, AppActivity activity) {
        BaseLayer.BufferedLayer bufferedLayer = activity.baseLayer.bufferedLayer;
        RippleAttachListener listener = new RippleAttachListener(view, view, bufferedLayer, activity, view);
        if (view.isAttachedToWindow()) {
            listener.onViewAttachedToWindow(view);
        }

        view.addOnAttachStateChangeListener(listener);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reading the lazy holder here creates the shared view model early, before any view
        // binding asks for it.
        FrameViewModel model = (FrameViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 owner, Bundle bundle) {
        TextView titleView = (TextView) view.findViewById(R.id.app_title_pro);
        StateController controller = this.stateProvider;
        BannerSource missingSource = null;
        // The null check changes nothing: a missing state provider still fails at getState.
        LiveData state = (controller == null ? null : controller).getState();
        ProTitleBinder titleBinder = new ProTitleBinder(titleView);
        state.g(owner, new ProStateObserver(titleBinder));
        View newFileView = view.findViewById(R.id.nav_file_new);
        Activity2 newFileOwner = this.viewOwner;
        newFileView.setOnClickListener(new NewFileClickListener(newFileOwner, this));
        if (newFileView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) newFileView, this.getAppActivity());
        }

        View openFileView = view.findViewById(R.id.nav_file_open);
        Activity2 openFileOwner = this.viewOwner;
        openFileView.setOnClickListener(new OpenFileClickListener(openFileOwner, this));
        if (openFileView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) openFileView, this.getAppActivity());
        }

        View openMenuView = view.findViewById(R.id.nav_file_open_menu);
        PopupParent openPopup = new PopupParent(openMenuView.getContext(), openMenuView);
        openPopup.getMenuInflater().inflate(R.menu.nav_open, openPopup.menu);
        androidx.appcompat.view.menu.f openMenu = openPopup.menu;
        // The owner is initialized before its lifecycle registry is read, so the menu listener
        // gets a live lifecycle rather than an unset one.
        owner.initialize();
        androidx.lifecycle.h openLifecycle = owner.lifecycleRegistry;
        openMenu.findItem(R.id.file_action_load_web_page).setOnMenuItemClickListener(new LoadWebPageMenuListener(openLifecycle, this));
        MenuItem clipboardItem = openPopup.menu.findItem(R.id.file_action_load_clipboard);
        // Anchoring the popup to the menu button makes it open next to the button that shows it.
        openPopup.popupHelper.anchorView = openMenuView;
        openMenuView.setOnClickListener(new OpenMenuClickListener(owner, this, clipboardItem, owner, openPopup));
        View recentView = view.findViewById(R.id.nav_file_recent);
        Activity2 recentOwner = this.viewOwner;
        recentView.setOnClickListener(new RecentFilesClickListener(recentOwner, this));
        if (recentView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) recentView, this.getAppActivity());
        }

        View recentMenuView = view.findViewById(R.id.nav_file_most_recent_menu);
        PopupParent recentPopup = new PopupParent(recentMenuView.getContext(), recentMenuView);
        recentPopup.getMenuInflater().inflate(R.menu.nav_recent, recentPopup.menu);
        androidx.appcompat.view.menu.f recentMenu = recentPopup.menu;
        // Repeated for the recent menu; initialize is expected to tolerate a second call.
        owner.initialize();
        androidx.lifecycle.h recentLifecycle = owner.lifecycleRegistry;
        recentMenu.findItem(R.id.file_action_most_recent).setOnMenuItemClickListener(new MostRecentMenuListener(recentLifecycle, this));
        recentPopup.popupHelper.anchorView = recentMenuView;
        recentMenuView.setOnClickListener(new RecentMenuClickListener(owner, recentPopup));
        View browserView = view.findViewById(R.id.nav_browser);
        Activity2 browserOwner = this.viewOwner;
        browserView.setOnClickListener(new BrowserClickListener(browserOwner, this));
        if (browserView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) browserView, this.getAppActivity());
        }

        View typeSpeakView = view.findViewById(R.id.nav_type_speak);
        Activity2 typeSpeakOwner = this.viewOwner;
        typeSpeakView.setOnClickListener(new TypeSpeakClickListener(typeSpeakOwner, this));
        if (typeSpeakView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) typeSpeakView, this.getAppActivity());
        }

        ObservableState navState = ((FrameViewModel) this.viewModel.getValue()).store.navState;
        // The observer receives the whole root view so it can update every nav entry when the
        // navigation state changes.
        navState.g(owner, new NavStateObserver(navState, navState, view));
        View settingsView = view.findViewById(R.id.nav_settings);
        Activity2 settingsOwner = this.viewOwner;
        settingsView.setOnClickListener(new SettingsClickListener(settingsOwner, this));
        if (settingsView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) settingsView, this.getAppActivity());
        }

        SettingsLongPressAction longPressAction = new SettingsLongPressAction(owner, this);
        // Shared box between touch and long-click handling, so both callbacks see the same drag
        // state.
        ValueBox valueBox = new ValueBox<>();
        PopupDragHandler dragHandler = new PopupDragHandler(valueBox, settingsView, longPressAction);
        // One handler serves both touch and long click, letting a long press on settings continue
        // into a drag.
        settingsView.setOnTouchListener(dragHandler);
        settingsView.setOnLongClickListener(dragHandler);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.container);
        StateController containerController = this.stateProvider;
        LiveData containerState = (containerController == null ? null : containerController).getState();
        ContainerStateBinder containerBinder = new ContainerStateBinder(container, owner, this);
        containerState.g(owner, new DispatchingConsumer(0, containerBinder));
        // Banner updates reuse the same container view that the state binder fills.
        ViewGroup bannerContainer = (ViewGroup) view.findViewById(R.id.container);
        BannerSource bannerSource = this.fileListSource;
        // When no file list source is set this dereferences null and fails, as with the state
        // provider above.
        LiveData bannerData = (bannerSource != null ? bannerSource : missingSource).getData();
        UpdateBannerAction bannerAction = new UpdateBannerAction(bannerContainer, owner, this);
        bannerData.g(owner, new DelegatingSink(bannerAction));
        View aboutView = view.findViewById(R.id.nav_about);
        Activity2 aboutOwner = this.viewOwner;
        aboutView.setOnClickListener(new AboutClickListener(aboutOwner, this));
        if (aboutView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) aboutView, this.getAppActivity());
        }
    }
}
