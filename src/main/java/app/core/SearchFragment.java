/*
 * Fragment for the text search screen whose view model comes from a lazy holder. On create it
 * links the view model once to callbacks from the nearest host's store, pushes the view state onto
 * the nearest breadcrumb stack, and pops the back stack on each clear event. After view creation
 * it binds the layout, focuses the input on a fresh start, and shows regex and ignore-case menu
 * items to match what the callbacks support.
 */
package app.core;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class SearchFragment extends EmptyBaseContainer {
    public static final int INITIAL_MODE = 0;
    /**
     * Set on the first callbacks() call and returned by later calls, so the provider lookup runs
     * once per fragment instance.
     */
    public SearchCallbacks sharedCallbacks;
    /**
     * Resolved on the first getViewModel() call, in the ViewModelStore that StoreFactory gets from
     * OwnerFactory(this).
     */
    public final Lazy viewModel$delegate;

    public SearchFragment() {
        OwnerFactory ownerFactory = new OwnerFactory(this);
        this.viewModel$delegate = CoroutineUtils.newAsyncHolder(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new StoreFactory(ownerFactory), null);
    }

    @Override
    public final int getLayoutId() {
        return eltatro.T2S.R.layout.text_search;
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchViewModel viewModel = getViewModel();
        SearchCallbacks callbacks = callbacks();
        // The bound flag limits this block to one run per view model, so later onCreate calls
        // neither add a second listener to each toggle nor replace its callbacks.
        if (!viewModel.bound) {
            viewModel.bound = true;
            viewModel.callbacks = callbacks;
            // Both toggles share this one listener instance.
            SearchListener observer = new SearchListener(viewModel, callbacks);
            viewModel.regexToggle.addListener(observer);
            viewModel.ignoreCaseToggle.addListener(observer);
        }
        SearchViewModel.State state = getViewModel().viewState;
        // The nearest breadcrumb holder is this fragment or one of its parents.
        BreadcrumbStack.BreadcrumbHolder breadcrumbHolder;
        if ((Object) this instanceof BreadcrumbStack.BreadcrumbHolder) {
            breadcrumbHolder = (BreadcrumbStack.BreadcrumbHolder) (Object) this;
        } else {
            BaseFragment2 parent = parentFragment;
            while (parent != null && !(parent instanceof BreadcrumbStack.BreadcrumbHolder)) {
                parent = parent.parentFragment;
            }
            breadcrumbHolder = (BreadcrumbStack.BreadcrumbHolder) parent;
        }
        // With no holder, or a holder whose stack is null, the view state is neither set nor
        // observed.
        if (breadcrumbHolder != null) {
            BreadcrumbStack.BreadcrumbController stack = breadcrumbHolder.getStack();
            if (stack != null) {
                stack.setState(state);
                LifecycleExtensionsKt.observe(lifecycleRegistry, new BreadcrumbStateCallback(stack, state));
            }
        }
        LiveData clearEvent = getViewModel().clearEvent;
        Function1 clearAction = new Function1() {
            @Override
            public Object invoke(Object obj) {
                // Pops the top entry of the parent fragment manager's back stack; ClearObserver
                // wraps this action as clearEvent's observer.
                getParentFragmentManager().popBackStack();
                return Unit.INSTANCE;
            }
        };
        // With this fragment as lifecycle owner, LiveData delivers only while the fragment is
        // started or resumed and drops the observer when it is destroyed.
        clearEvent.observe(this, new ClearObserver(clearAction));
    }

    @Override
    public final boolean isDisplayingPlaceholder() {
        // When not resumed it returns false and changes nothing; when resumed it resets the
        // callbacks, fires clearEvent for the observer registered in onCreate, and returns true.
        if (LifecycleExtensionsKt.isNotResumed(lifecycleRegistry)) {
            return false;
        }
        SearchViewModel viewModel = getViewModel();
        // viewModel.callbacks is set only by the first binding in onCreate, which has to run
        // before this.
        viewModel.callbacks.reset();
        viewModel.clearEvent.setValue(Unit.INSTANCE);
        return true;
    }

    public final SearchCallbacks callbacks() {
        SearchCallbacks sharedCallbacks = this.sharedCallbacks;
        if (sharedCallbacks == null) {
            // The nearest callbacks host is this fragment or one of its parents.
            CallbacksHost callbackHost;
            if ((Object) this instanceof CallbacksHost) {
                callbackHost = (CallbacksHost) (Object) this;
            } else {
                BaseFragment2 parent = parentFragment;
                while (parent != null && !(parent instanceof CallbacksHost)) {
                    parent = parent.parentFragment;
                }
                callbackHost = (CallbacksHost) parent;
            }
            // The store comes from the nearest host fragment, or from the activity when there is
            // none; its first SearchCallbacks.Provider entry supplies the callbacks.
            SearchCallbacks.Provider selector = (SearchCallbacks.Provider) Filters.firstMatch(callbackHost != null ? ((BaseFragment2) callbackHost).getHostStore() : requireActivity().getHostStore(), SearchCallbacks.Provider.class::isInstance);
            sharedCallbacks = selector.provide();
            this.sharedCallbacks = sharedCallbacks;
        }
        return sharedCallbacks;
    }

    @Override
    public final void onViewCreatedWithBindings(View view, Activity2 activity, Bundle savedInstanceState) {
        SearchBinding binding = (SearchBinding) ViewDataBinding.bind(eltatro.T2S.R.layout.text_search, view, null);
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(activity);
        // Focus is requested only on a fresh creation, not when saved state is being restored.
        if (savedInstanceState == null) {
            binding.searchInput.requestFocus();
        }
        // The menu is inflated only when at least one option is supported; an unsupported item is
        // then hidden, not removed.
        if (callbacks().supportsRegex() || callbacks().supportsIgnoreCase()) {
            Menu menu = binding.toolbar.getMenu();
            requireActivity().getMenuInflater().inflate(eltatro.T2S.R.menu.text_search_options, menu);
            MenuItem regexAction = menu.findItem(eltatro.T2S.R.id.action_regex);
            if (callbacks().supportsRegex()) {
                // The item's check mark starts from the toggle's current state.
                regexAction.setChecked(getViewModel().regexToggle.checked);
                regexAction.setOnMenuItemClickListener(new RegexClickListener(this));
            } else {
                regexAction.setVisible(false);
            }
            MenuItem ignoreCaseAction = menu.findItem(eltatro.T2S.R.id.action_ignore_case);
            if (callbacks().supportsIgnoreCase()) {
                ignoreCaseAction.setChecked(getViewModel().ignoreCaseToggle.checked);
                ignoreCaseAction.setOnMenuItemClickListener(new IgnoreCaseClickListener(this));
            } else {
                ignoreCaseAction.setVisible(false);
            }
        }
    }
}
