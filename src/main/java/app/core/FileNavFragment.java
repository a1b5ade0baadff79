/*
 * Navigation drawer fragment for file actions and app sections. Its FrameViewModel is scoped to
 * the host activity's store, so it is the same instance the activity and other users of that store
 * see. After the view is created, each entry gets a click handler bound to the view lifecycle.
 * Checked text entries also get the activity's ripple layer, and two entries get popup menus
 * anchored to their menu buttons. The title, container, banner area and nav entries are driven by
 * LiveData observed with the given owner, so the updates stop with that owner.
 */
package app.core;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.android.widget.DrawableCompatCheckedTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class FileNavFragment extends HiltBaseFragment {
    public static final int INITIAL_STATE = 0;
    public BannerSource fileListSource;
    public CommonUtils prefs;
    /**
     * stateProvider must be set before the view is created, since its state is observed twice in
     * onViewCreatedWithBindings.
     */
    public StateController stateProvider;
    /**
     * The store, creation extras and factory all come from the host activity, which gives an
     * activity-scoped model rather than a per-fragment one.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FrameViewModel.class),
            () -> this.requireHostActivity().getViewModelStore(),
            () -> this.requireHostActivity().getDefaultViewModelCreationExtras(),
            () -> this.requireHostActivity().getDefaultViewModelProviderFactory());

    /**
     * Posts a fresh false event to the drawer state (the drawer closes), so observers see a new
     * event each time it is cleared.
     */
    public static final void clearTrigger(FileNavFragment fragment) {
        ObservableState lockedState = ((FrameViewModel) fragment.viewModel.getValue()).lockedState;
        Boolean value = Boolean.FALSE;
        lockedState.setValue(new ConsumableValue<>(value));
    }

    /**
     * The host must be an AppActivity; any other host fails the cast.
     */
    public final AppActivity getAppActivity() {
        return (AppActivity) this.getHostActivity();
    }

    // Applies the activity's ripple layer (the theme's colour for checked controls) to the view
    // while it is attached to a window; an activity without a theme config has no layer.
    public static void bindRipple(DrawableCompatCheckedTextView view, AppActivity activity) {
        if (activity.baseLayer == null) {
            return;
        }
        BufferedLayer bufferedLayer = activity.baseLayer.thirdPresenter;
        RippleAttachListener listener = new RippleAttachListener(view, view, bufferedLayer, view);
        // The listener only hears future attach events, so an already attached view is handled at
        // once here.
        if (view.isAttachedToWindow()) {
            listener.onViewAttachedToWindow(view);
        }

        // The listener stays registered, so the ripple is applied again each time the view is
        // reattached.
        view.addOnAttachStateChangeListener(listener);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reading the lazy value forces the shared view model to be created before the view is
        // built.
        FrameViewModel model = (FrameViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle bundle) {
        TextView titleView = (TextView) view.findViewById(R.id.app_title_pro);
        StateController controller = this.stateProvider;
        BannerSource missingSource = null;
        LiveData state = (controller == null ? null : controller).getState();
        ProTitleBinder titleBinder = new ProTitleBinder(titleView);
        // The pro title follows the state controller's state for as long as owner is alive.
        state.observe(owner, new ProStateObserver(titleBinder));
        View newFileView = view.findViewById(R.id.nav_file_new);
        LifecycleOwner newFileOwner = this.getViewLifecycleOwner();
        // Click actions take the view lifecycle owner, tying their work to the fragment's view
        // rather than to the fragment itself.
        newFileView.setOnClickListener(new ToolbarAction(newFileOwner, this));
        if (newFileView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) newFileView, this.getAppActivity());
        }

        View openFileView = view.findViewById(R.id.nav_file_open);
        LifecycleOwner openFileOwner = this.getViewLifecycleOwner();
        openFileView.setOnClickListener(new ShutdownTask(openFileOwner, this));
        if (openFileView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) openFileView, this.getAppActivity());
        }

        View openMenuView = view.findViewById(R.id.nav_file_open_menu);
        // Anchored to the menu button, so the popup opens next to the button that shows it.
        PopupMenu openPopup = new PopupMenu(openMenuView.getContext(), openMenuView);
        openPopup.getMenuInflater().inflate(R.menu.nav_open, openPopup.getMenu());
        Menu openMenu = openPopup.getMenu();
        Lifecycle openLifecycle = owner.getLifecycle();
        // The web page item's click listener is bound to owner's lifecycle.
        openMenu.findItem(R.id.file_action_load_web_page).setOnMenuItemClickListener(new MenuClickListener(openLifecycle, this));
        MenuItem clipboardItem = openPopup.getMenu().findItem(R.id.file_action_load_clipboard);
        // The button's click handler also gets the clipboard item and the popup it shows.
        openMenuView.setOnClickListener(new ShareMenuItemTask(owner, this, clipboardItem, owner, openPopup));
        View recentView = view.findViewById(R.id.nav_file_recent);
        LifecycleOwner recentOwner = this.getViewLifecycleOwner();
        recentView.setOnClickListener(new ResetCoroutineTask(recentOwner, this));
        if (recentView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) recentView, this.getAppActivity());
        }

        View recentMenuView = view.findViewById(R.id.nav_file_most_recent_menu);
        PopupMenu recentPopup = new PopupMenu(recentMenuView.getContext(), recentMenuView);
        recentPopup.getMenuInflater().inflate(R.menu.nav_recent, recentPopup.getMenu());
        Menu recentMenu = recentPopup.getMenu();
        Lifecycle recentLifecycle = owner.getLifecycle();
        recentMenu.findItem(R.id.file_action_most_recent).setOnMenuItemClickListener(new MenuClickListener3(recentLifecycle, this));
        recentMenuView.setOnClickListener(new MenuAnchorAction(owner, recentPopup));
        View browserView = view.findViewById(R.id.nav_browser);
        LifecycleOwner browserOwner = this.getViewLifecycleOwner();
        // The third argument tells the shared NavItemAction which entry it serves: 0 browser, 1
        // type-and-speak, 2 settings and 3 about.
        browserView.setOnClickListener(new NavItemAction(browserOwner, this, 0));
        if (browserView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) browserView, this.getAppActivity());
        }

        View typeSpeakView = view.findViewById(R.id.nav_type_speak);
        LifecycleOwner typeSpeakOwner = this.getViewLifecycleOwner();
        typeSpeakView.setOnClickListener(new NavItemAction(typeSpeakOwner, this, 1));
        if (typeSpeakView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) typeSpeakView, this.getAppActivity());
        }

        LiveData navState = ((FrameViewModel) this.viewModel.getValue()).store.frameCfeLiveData;
        // The observer receives the whole root view so it can update every nav entry when the
        // current page changes.
        navState.observe(owner, new NavMenuStateObserver(navState, navState, view));
        View settingsView = view.findViewById(R.id.nav_settings);
        LifecycleOwner settingsOwner = this.getViewLifecycleOwner();
        settingsView.setOnClickListener(new NavItemAction(settingsOwner, this, 2));
        if (settingsView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) settingsView, this.getAppActivity());
        }

        SettingsLongPressAction longPressAction = new SettingsLongPressAction(owner, this);
        ValueBox valueBox = new ValueBox<>();
        // One handler serves both touch and long-click events on settings and keeps its state in
        // the shared ValueBox; a long press runs longPressAction.
        PopupDragHandler dragHandler = new PopupDragHandler(valueBox, settingsView, longPressAction);
        settingsView.setOnTouchListener(dragHandler);
        settingsView.setOnLongClickListener(dragHandler);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.container);
        StateController containerController = this.stateProvider;
        LiveData containerState = (containerController == null ? null : containerController).getState();
        ContainerStateBinder containerBinder = new ContainerStateBinder(container, owner, this);
        containerState.observe(owner, new DispatchingConsumer(0, containerBinder));
        // The same container view is looked up again, so the state binder and the banner action
        // both update one ViewGroup.
        ViewGroup bannerContainer = (ViewGroup) view.findViewById(R.id.container);
        BannerSource bannerSource = this.fileListSource;
        LiveData bannerData = (bannerSource != null ? bannerSource : missingSource).getData();
        UpdateBannerAction bannerAction = new UpdateBannerAction(bannerContainer, owner, this);
        bannerData.observe(owner, new DelegatingSink(bannerAction));
        View aboutView = view.findViewById(R.id.nav_about);
        LifecycleOwner aboutOwner = this.getViewLifecycleOwner();
        aboutView.setOnClickListener(new NavItemAction(aboutOwner, this, 3));
        if (aboutView instanceof DrawableCompatCheckedTextView) {
            bindRipple((DrawableCompatCheckedTextView) aboutView, this.getAppActivity());
        }
    }
}
