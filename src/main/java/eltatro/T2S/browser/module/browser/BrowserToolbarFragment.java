/*
 * Toolbar fragment for the browser screen. It reaches the browser view model through its parent
 * fragment and shows a search fragment, through ResultObserver, whenever the view model's result
 * state carries an unhandled event. getViewModel looks the view model up on first use and caches
 * it, so the parent fragment must already be a BrowserFragment when onCreate runs. Toolbar setup
 * is handed to ViewModelKt.runWhenViewModelReady with a ToolbarReadyCallback that holds this
 * fragment and the toolbar.
 */
package eltatro.T2S.browser.module.browser;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import eltatro.T2S.browser.module.address.AddressActivity;
import eltatro.android.incubation.lifecycle.ViewModelKt;

import app.core.AddressResultLauncher;
import app.core.BaseToolbarFragment;
import app.core.BrowserFragment;
import app.core.BrowserViewModel;
import app.core.ObservableState;
import app.core.Owner;
import app.core.ResultRegistry;
import app.core.ToolbarReadyCallback;

/**
 * 浏览器工具栏界面。
 */
public class BrowserToolbarFragment extends BaseToolbarFragment {
    /**
     * Stays null until the first getViewModel call fills it.
     */
    public BrowserViewModel viewModel;

    public final AddressResultLauncher addressLauncher;

    /**
     * Passes 0 to the base constructor, then builds the address launcher from a ResultRegistry
     * bound to this fragment and the AddressActivity contract.
     */
    public BrowserToolbarFragment() {
        super(0);
        var caller = new AddressActivity.AddressContract();
        addressLauncher = registerForActivityResult(
                new ResultRegistry(this), caller);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 结果事件未处理时打开新界面。
        ObservableState resultState = getViewModel().resultState;
        // The same state object is passed both as the source and as the state, and the observer is
        // tied to this fragment.
        resultState.observe(
                this, new ResultObserver(
                        resultState, resultState, this
                ));
    }

    @Override
    public final void onToolbarViewCreated(Toolbar toolbar, Owner owner,
                                           Bundle savedInstanceState) {
        super.onToolbarViewCreated(toolbar, owner, savedInstanceState);
        // Because of the flag, updateToolbarMargin runs at most once per fragment instance, even
        // if the toolbar view is created again.
        if (!marginUpdated) {
            marginUpdated = true;
            updateToolbarMargin();
        }
        // 生命周期管理监听
        var vm = getViewModel();
        ViewModelKt.runWhenViewModelReady(vm, owner, new ToolbarReadyCallback(this, toolbar));
    }

    /**
     * Casts parentFragment to BrowserFragment, so any other parent type throws ClassCastException.
     * After the first call, later calls return the cached value without a lookup.
     */
    public final BrowserViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ((BrowserFragment) parentFragment).getBrowserViewModel();
        }
        return viewModel;
    }

    public static final int DEFAULT_ARG = 0;
}
