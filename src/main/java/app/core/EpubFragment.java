/*
 * Hosts the EPUB reader page. It reads the shared EpubFileVM through its host fragment and
 * registers observers for contents navigation, link opening, parse errors and page failures. It
 * routes next, previous and lookup requests to the EpubWebViewController of the visible pager
 * page. ControllerHolder maps the pager's laid-out children to their controllers; W clears it, so
 * each pager-dependent method checks holder for null first. ToolbarHelper supplies the breadcrumb
 * title and, when removed, emits the contents-navigation event that ContentsNavObserver handles.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.T2S.file.epub.view.EpubWebViewController;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.nested_scroll_viewpager.widget.NestedScrollViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.core.u42;

public final class EpubFragment extends BaseFragment implements LookupHost, InfoBarModel.BreadcrumbHolder, PageNavigation.Navigator<ViewNavigator.SpineItem>, ReaderNavEvent.Source {
    /**
     * Fixed at zero by the static initializer.
     */
    public static final int DEFAULT_PAGE;
    /**
     * Null until getViewModel first runs, so other code reads it through getViewModel.
     */
    public EpubFileVM viewModel;
    /**
     * Null whenever no pager is attached, including after W. W, openLookup, onSaveInstanceState,
     * next and previous each check it before use.
     */
    public ControllerHolder holder;
    /**
     * Lazy holder for the breadcrumb controller returned by getStack, backed by this fragment's
     * own view model store.
     */
    public final LazyViewModel contentsViewModel$delegate;
    /**
     * Lazy holder for the scroll state written by onSaveInstanceState, created through
     * EpubScrollStoreFactory.
     */
    public final LazyViewModel scrollViewModel$delegate;

    static {
        DEFAULT_PAGE = 0;
    }

    public EpubFragment() {
        FragmentOwnerFactory fragmentOwnerFactory = new FragmentOwnerFactory(this);
        // FragmentOwnerFactory returns this fragment, so FragmentStoreFactory hands back this
        // fragment's own ViewModelStore.
        contentsViewModel$delegate = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(InfoBarModel.BreadcrumbController.class), new FragmentStoreFactory(fragmentOwnerFactory), null);
        ViewModelOwnerFactory viewModelOwnerFactory = new ViewModelOwnerFactory(this);
        scrollViewModel$delegate = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(ViewScopeOwner.class), new EpubScrollStoreFactory(viewModelOwnerFactory), null);
    }

    @Override
    public final void R(Bundle bundle) {
        // Each observer receives its state object as both constructor arguments and passes the
        // second one to CallbackBase. All four observers use this fragment as the owner.
        super.R(bundle);
        ObservableState contentsNavEvent = getViewModel().contentsNavEvent;
        contentsNavEvent.observe(this, new ContentsNavObserver(contentsNavEvent, contentsNavEvent, this));
        ObservableState openUriEvent = getViewModel().openUriEvent;
        openUriEvent.observe(this, new UriObserver(openUriEvent, openUriEvent, this));
        ObservableState parseErrorEvent = getViewModel().parseErrorEvent;
        parseErrorEvent.observe(this, new ParseErrorObserver(parseErrorEvent, parseErrorEvent, this));
        ObservableState pageFailedEvent = getViewModel().pageFailedEvent;
        pageFailedEvent.observe(this, new PageFailedObserver(pageFailedEvent, pageFailedEvent, this));
    }

    @Override
    public final StateProvider<ReaderNavEvent> getNavFlow() {
        return getViewModel().navFlow;
    }

    @Override
    public final void W() {
        // The adapter is detached before the holder is dropped, so the pager lets go of its page
        // views. After this, holder is null and the navigation methods return early.
        super.W();
        ControllerHolder controllerHolder = this.holder;
        if (controllerHolder != null) {
            controllerHolder.pager.setAdapter(null);
        }
        this.holder = null;
    }

    @Override
    public final ObservableState getTitleData() {
        return getViewModel().titleData;
    }

    @Override
    public final int getLayoutId() {
        return eltatro.T2S.R.layout.file_epub_fragment;
    }

    @Override
    public final OptionsMenuDelegate.Callbacks createCallbacks() {
        return new TextSearchMenuListener(this);
    }

    @Override
    public final void onViewReady(View view, u42 owner, Bundle bundle) {
        FileEpubFragmentBinding binding = (FileEpubFragmentBinding) ViewDataBinding.j(eltatro.T2S.R.layout.file_epub_fragment, view, null);
        // Setup waits until the view model is ready, then EpubReaderSetup receives the binding,
        // owner, fragment, view and saved state together.
        ViewModelKt.runWhenViewModelReady(getViewModel(), owner, new EpubReaderSetup(binding, owner, this, view, bundle));
    }

    @Override
    public final InfoBarModel.BreadcrumbController getStack() {
        return (InfoBarModel.BreadcrumbController) contentsViewModel$delegate.getValue();
    }

    // The view model is owned by the parent fragment and cached on first access.
    public final EpubFileVM getViewModel() {
        EpubFileVM epubFileVM = viewModel;
        if (epubFileVM == null) {
            // X must hold a FileHostFragment, or the cast throws ClassCastException. The host's
            // first delegated property supplies the view model.
            FileHostFragment host = (FileHostFragment) X;
            epubFileVM = (EpubFileVM) host.viewModelDelegate.getValue(host, FileHostFragment.delegatedProperties[0]);
            viewModel = epubFileVM;
        }
        return epubFileVM;
    }

    @Override
    public final void openLookup() {
        ControllerHolder controllerHolder = this.holder;
        if (controllerHolder == null) {
            return;
        }
        // Returns without effect when there is no pager, the view model has not started, or no
        // page controller is found.
        if (!ViewModelKt.isViewModelStarted(getViewModel())) {
            return;
        }
        EpubWebViewController currentController = controllerHolder.currentController();
        if (currentController == null) {
            return;
        }
        // Captured now, so the lookup uses the page that was current when it was requested, even
        // if the pager moves before the handler runs.
        int lastKnownIndex = currentController.lastKnownIndex;
        final class LookupResultHandler extends Lambda implements Function2 {
            public LookupResultHandler() {
                super(2);
            }

            @Override
            public final Object invoke(Object first, Object second) {
                String text = (String) first;
                String context = (String) second;
                EpubFragment epubFragment = EpubFragment.this;
                EpubFileVM epubFileVM = epubFragment.getViewModel();
                int pageIndex = lastKnownIndex;
                AppUtils3.getLifecycleScope(epubFileVM.getLifecycle()).i(new LookupTask(epubFileVM, pageIndex, text, context, 100, null));
                return Unit.INSTANCE;
            }
        }
        LookupResultHandler resultHandler = new LookupResultHandler();
        EpubWebViewController.PendingCallback pendingCallback = currentController.pendingCallback;
        LifecycleRegistry lifecycle = this.p0;
        // A fresh id is taken and the counter bumped. The single slot is overwritten, so an
        // earlier pending entry is replaced, and the same id is stored in the entry and passed to
        // LookupScriptRunner.
        int incrementId = pendingCallback.nextId;
        pendingCallback.nextId = incrementId + 1;
        pendingCallback.slot = new EpubWebViewController.PendingCallback.PendingCallbackEntry<>(incrementId, lifecycle, resultHandler);
        currentController.whenReady(new LookupScriptRunner(currentController, incrementId));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ControllerHolder controllerHolder = this.holder;
        if (controllerHolder == null) {
            return;
        }
        // Nothing is saved when there is no holder or no current controller.
        ViewScopeOwner viewScopeViewModel = (ViewScopeOwner) scrollViewModel$delegate.getValue();
        EpubWebViewController currentController = controllerHolder.currentController();
        if (currentController == null) {
            return;
        }
        // scrollPage is set even when getTopElement returns null, but in that case the bundle gets
        // neither ScrollPage nor ScrollPath.
        viewScopeViewModel.scrollPage = currentController.lastKnownIndex;
        if ((viewScopeViewModel.scrollPath = currentController.getTopElement()) != null) {
            bundle.putInt("ScrollPage", currentController.lastKnownIndex);
            bundle.putString("ScrollPath", viewScopeViewModel.scrollPath);
        }
    }

    @Override
    public final void next() {
        // Does nothing unless p0.c_3 is at least CREATED. While the view model reports playing,
        // PlayerControls.next is called instead of turning the page.
        if (!p0.c_3.isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (getViewModel().isPlaying()) {
            PlayerControls.next();
            return;
        }
        ControllerHolder controllerHolder = this.holder;
        if (controllerHolder == null) {
            return;
        }
        // NextPageRunner needs the book state, so a missing value stops here; previous has no such
        // requirement.
        ViewNavigator bookState = getViewModel().bookState.getValue();
        if (bookState == null) {
            return;
        }
        EpubWebViewController currentController = controllerHolder.currentController();
        if (currentController != null) {
            u42 owner = L();
            owner.c();
            LifecycleRegistry lifecycle = owner.E;
            currentController.whenReady(new NextPageRunner(currentController, lifecycle, currentController, controllerHolder, bookState));
        }
    }

    @Override
    public final void previous() {
        // Same guards as next, except that bookState is not needed.
        if (!p0.c_3.isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (getViewModel().isPlaying()) {
            PlayerControls.previous();
            return;
        }
        ControllerHolder controllerHolder = this.holder;
        if (controllerHolder == null) {
            return;
        }
        EpubWebViewController currentController = controllerHolder.currentController();
        if (currentController != null) {
            u42 owner = L();
            owner.c();
            LifecycleRegistry lifecycle = owner.E;
            currentController.whenReady(new PreviousPageRunner(currentController, lifecycle, currentController, controllerHolder));
        }
    }

    /**
     * Pairs the pager with a RecyclerViewHelper, so the current page's controller can be found
     * among the laid-out children.
     */
    public static final class ControllerHolder {
        public final NestedScrollViewPager pager;
        public final LifecycleOwner owner;
        public final RecyclerViewHelper helper;

        public ControllerHolder(NestedScrollViewPager nestedScrollViewPager, LifecycleOwner lifecycleOwner) {
            pager = nestedScrollViewPager;
            owner = lifecycleOwner;
            helper = new RecyclerViewHelper(nestedScrollViewPager);
        }

        public final EpubWebViewController currentController() {
            // First looks for the child whose controller reports the pager's current item as its
            // index.
            EpubWebViewController controller = findController(pager.getCurrentItem());
            if (controller == null) {
                // Fall back to the child whose center is closest to the pager's center.
                RecyclerViewHelper recyclerViewHelper = helper;
                int childCount = ((LinearLayoutManager) recyclerViewHelper.layoutManager).getChildCount();
                View view;
                if (childCount == 0) {
                    view = null;
                } else {
                    int start = ((OrientationHelper) recyclerViewHelper.orientationHelper).getStartAfterPadding();
                    // Example: a start of 20 and a total space of 1000 give a center of 520. A
                    // child starting at 400 and measuring 240 has its center at 520, a distance of
                    // 0, and wins. Because the comparison is strict, a tie keeps the earlier
                    // child.
                    int center = ((OrientationHelper) recyclerViewHelper.orientationHelper).getTotalSpace() / 2 + start;
                    int closest = Integer.MAX_VALUE;
                    view = null;
                    for (int i = 0; i < childCount; i++) {
                        View child = ((LinearLayoutManager) recyclerViewHelper.layoutManager).getChildAt(i);
                        int childStart = ((OrientationHelper) recyclerViewHelper.orientationHelper).getDecoratedStart(child);
                        int abs = Math.abs(((OrientationHelper) recyclerViewHelper.orientationHelper).getDecoratedMeasurement(child) / 2 + childStart - center);
                        if (abs < closest) {
                            view = child;
                            closest = abs;
                        }
                    }
                }
                // Also null when no children are laid out.
                if (view != null) {
                    controller = (EpubWebViewController) view.getTag(eltatro.T2S.R.id.control_container);
                } else {
                    controller = null;
                }
            }
            return controller;
        }

        public final EpubWebViewController findController(int index) {
            RecyclerView.LayoutManager layoutManager = pager.getLayoutManager();
            // Every laid-out child must carry its controller under the control_container tag; a
            // child without one throws NullPointerException at the index read.
            int childCount = layoutManager.getChildCount();
            if (childCount == 0) {
                return null;
            }
            for (int i = 0; i < childCount; i++) {
                EpubWebViewController control = (EpubWebViewController) layoutManager.getChildAt(i)
                        .getTag(eltatro.T2S.R.id.control_container);
                // The first child whose last known index matches is returned; null when none
                // matches.
                if (control.lastKnownIndex == index) {
                    return control;
                }
            }
            return null;
        }
    }

    /**
     * Breadcrumb item for the reader. It shows the current page and, when removed, asks for the
     * contents navigation.
     */
    public static final class ToolbarHelper extends InfoBarModel.BreadcrumbItem {
        public final EpubFileVM viewModel;
        public final ViewNavigator pageList;
        public final Context context;
        public final NestedScrollViewPager pager;
        public final IconProvider iconProvider;

        public ToolbarHelper(EpubFileVM epubFileVM, ViewNavigator viewNavigator, Context context, NestedScrollViewPager nestedScrollViewPager) {
            this.viewModel = epubFileVM;
            this.pageList = viewNavigator;
            this.context = context;
            this.pager = nestedScrollViewPager;
            this.iconProvider = new IconProvider();
        }

        @Override
        public final InfoBarModel.BreadcrumbIconProvider getIcon() {
            return this.iconProvider;
        }

        @Override
        public final CharSequence getTitle() {
            int currentItem = this.pager.getCurrentItem();
            TreeNode findPageAt = this.viewModel.findPageAt(currentItem, true);
            // Pages are shown one-based. If a node is found for item 4 and labelled Chapter 2, the
            // title is "Chapter 2 (5)". If no node is found and the manifest has twelve nodes, the
            // title is "5 / 12".
            return findPageAt != null ? findPageAt.label.resolve(this.context) + " (" + (currentItem + 1) + ")" : (currentItem + 1) + " / " + this.pageList.manifest.nodes.size();
        }

        @Override
        public final void onRemoved() {
            EpubFileVM epubFileVM = this.viewModel;
            // The event is emitted only when loading is not true and the book state has
            // table-of-contents entries. ContentsNavObserver, registered in R, reacts to it.
            if (!LifecycleExtensionsKt.isTrue(epubFileVM.loading) && !((ViewNavigator) CoroutineUtils.requireValue(epubFileVM.bookState)).tableOfContents.isEmpty()) {
                ArrayUtils.emitWrapped(epubFileVM.contentsNavEvent, Unit.INSTANCE);
            }
        }
    }
}
