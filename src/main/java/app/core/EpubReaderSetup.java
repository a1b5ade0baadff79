/*
 * Wires up an EPUB reader screen when invoked. It binds the host to the lifecycle owner and view
 * model, reads the book from bookState, and builds a pager adapter that it installs in the view
 * pager. It then registers a toolbar helper with the breadcrumb stack and hooks up scroll and
 * attach listeners plus observers for pager events, toolbar state, current page and scroll state.
 * Every observer and collector is registered against this.owner. The saved Bundle decides whether
 * the scroll position starts from the book or is restored.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.nested_scroll_viewpager.widget.NestedScrollViewPager;

import java.util.ArrayList;

public final class EpubReaderSetup extends Lambda implements Function0 {
    public final EpubHost host;
    public final LifecycleOwnerProvider owner;
    public final EpubFragment fragment;
    public final View view;
    public final Bundle savedState;

    public EpubReaderSetup(EpubHost epubHost, ViewLifecycleOwner viewOwner, EpubFragment epubFragment, View view, Bundle bundle) {
        super(0);
        this.host = epubHost;
        this.owner = viewOwner;
        this.fragment = epubFragment;
        this.view = view;
        this.savedState = bundle;
    }

    @Override
    public final Object invoke() {
        this.host.setLifecycleOwner(this.owner);
        EpubHost epubHost = this.host;
        EpubFragment epubFragment = this.fragment;
        int i = EpubFragment.ID;
        epubHost.setViewModel(epubFragment.getViewModel());
        // The book read here is passed to the adapter, the attach listener and the page-change
        // handler; the toolbar helper reads bookState again.
        EpubBook epubBook = (EpubBook) CoroutineUtils.getValueNonNull(this.fragment.getViewModel().bookState);
        EpubFragment epubFragment2 = this.fragment;
        LifecycleOwnerProvider owner = this.owner;
        EpubPagerAdapter epubPagerAdapter = new EpubPagerAdapter(epubFragment2.getViewModel(), epubBook, owner);
        NestedScrollViewPager nestedScrollViewPager = (NestedScrollViewPager) this.view.findViewById(eltatro.T2S.R.id.view_pager);
        nestedScrollViewPager.setAdapter(epubPagerAdapter);
        RecyclerHelper.configure(nestedScrollViewPager.getRecyclerView(), 0.0f, 3);
        EpubFragment epubFragment3 = this.fragment;
        Breadcrumbs.BreadcrumbController breadcrumbController = epubFragment3.getStack();
        // The toolbar helper gets the view model, the book, the value of z0() and the pager, so it
        // can follow page changes.
        EpubFragment.ToolbarHelper toolbarHelper = new EpubFragment.ToolbarHelper(epubFragment3.getViewModel(), (EpubBook) CoroutineUtils.getValueNonNull(epubFragment3.getViewModel().bookState), epubFragment3.z0(), nestedScrollViewPager);
        breadcrumbController.register(toolbarHelper);
        ViewLifecycleOwner viewLifecycleOwner = epubFragment3.L();
        ResumeTask2 resumeTask = new ResumeTask2(breadcrumbController, toolbarHelper);
        // The view lifecycle owner is initialized before its lifecycleRegistry is passed, together
        // with the resume task that links the breadcrumb controller and the toolbar helper.
        viewLifecycleOwner.initialize();
        LifecycleExtensionsKt.b(viewLifecycleOwner.lifecycleRegistry, resumeTask);
        // An IdleScrollListener on the pager's inner RecyclerView also reports to the toolbar
        // helper.
        nestedScrollViewPager.getRecyclerView().q(new IdleScrollListener(toolbarHelper));
        ObservableState observableState = epubFragment3.getViewModel().toolbarState;
        observableState.observe(this.owner, new ToolbarStateObserver(observableState, observableState, toolbarHelper));
        EpubFragment.ControllerHolder controllerHolder = new EpubFragment.ControllerHolder(nestedScrollViewPager, this.owner);
        EpubFragment epubFragment5 = this.fragment;
        Bundle bundle = this.savedState;
        // The holder is stored on the fragment before the attach listener and scroll-state
        // observer below receive the same instance.
        epubFragment5.holder = controllerHolder;
        // The scroll owner comes from the fragment's scrollViewModel. It holds the pending scroll
        // page and path and an initialized flag.
        ViewScopeOwner viewScopeOwner = (ViewScopeOwner) epubFragment5.scrollViewModel.getValue();
        EpubFileVM viewModel = epubFragment5.getViewModel();
        // On a first start (no Bundle) the pager moves to the book's saved position index and the
        // scroll owner is marked initialized. After recreation, "ScrollPage" (default 0) and
        // "ScrollPath" are read from the Bundle only if the scroll owner has no path yet; an
        // existing path is kept and the Bundle values are ignored.
        if (bundle == null) {
            nestedScrollViewPager.c(epubBook.position.index, false);
            viewScopeOwner.initialized = true;
        } else if (viewScopeOwner.scrollPath == null) {
            viewScopeOwner.scrollPage = bundle.getInt("ScrollPage", 0);
            viewScopeOwner.scrollPath = bundle.getString("ScrollPath");
        }
        RecyclerView recyclerView = nestedScrollViewPager.getRecyclerView();
        AttachStateListener2 attachStateListener2 = new AttachStateListener2(viewScopeOwner, epubBook, viewModel, controllerHolder);
        // The listener list i0 starts null and is created on first use, so the add below has a
        // list to go into.
        if (recyclerView.i0 == null) {
            recyclerView.i0 = new ArrayList();
        }
        recyclerView.i0.add(attachStateListener2);
        // LayoutHelper is attached to the coordinator layout, with 64.0f, only on a first start,
        // not after recreation.
        if (this.savedState == null) {
            LayoutHelper.attach(this.view.findViewById(eltatro.T2S.R.id.coordinator_layout), this.owner, 64.0f);
        }
        // Pager events from the view model are collected for as long as this.owner allows and are
        // forwarded to the pager.
        this.fragment.getViewModel().pagerEvents.collect(this.owner, new PagerObserver(nestedScrollViewPager));
        ObservableState observableState2 = this.fragment.getViewModel().currentPage;
        LifecycleOwnerProvider owner3 = this.owner;
        EpubFragment epubFragment6 = this.fragment;
        // Current-page changes go to a handler that holds the fragment, book, pager and adapter.
        observableState2.observe(owner3, new EpubPageChangeHandler(observableState2, observableState2, epubFragment6, epubBook, nestedScrollViewPager, epubPagerAdapter));
        ObservableState observableState3 = this.fragment.getViewModel().scrollState;
        LifecycleOwnerProvider owner4 = this.owner;
        // Scroll-state changes go to the pager and the controller holder stored above.
        observableState3.observe(owner4, new PageStateObserver(observableState3, observableState3, nestedScrollViewPager, controllerHolder));
        return Unit.INSTANCE;
    }
}
