/*
 * Dialog fragment for searching a text. A lazily resolved SearchViewModel holds the state. When
 * the view model is not yet started, the fragment loads the text list through
 * SettingsLoadCallback. Observers on the view model's reset event, results and search flag close
 * the dialog or update the result adapter. onCreate wires the loading and the observers;
 * onViewCreated binds the layout and keeps the search field disabled while loading.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class TextSearchDialog extends BaseDialogFragment {

    public static final int DEFAULT_POSITION = 0;

    public final ProvidableLocal viewModelDelegate;

    public TextSearchDialog() {
        // Lazily resolves the search view model from this fragment's view model store
        this.viewModelDelegate = CoroutineUtils.newAsyncHolder(this, (ReflectionHolder.getOrCreateKotlinClass(SearchViewModel.class)), () -> ((ViewModelOwner) this).getViewModelStore(), null
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to the text source only while the search state has not been loaded yet
        if (LifecycleExtensionsKt.isNotStarted(getViewModel().lifecycle)) {
            // The parent must implement ListData.Source; any other parent makes this cast throw
            // ClassCastException.
            StateProvider stateProvider = ((ListData.Source) parent).getStateProvider();
            // A destroyed fragment gets no subscription, so no load callback is created for it.
            if (!LifecycleUtils.isDestroyed(this)) {
                LoadCallback callback = new SettingsLoadCallback(stateProvider, this, this, stateProvider, this);
                stateProvider.subscribe(callback);
                // The callback's job is registered with JobTracker right after subscribing.
                JobTracker.register(callback.job);
            }
        }

        LiveData resetEvent = getViewModel().resetEvent;

        final class DismissOnReset extends Lambda implements Function1 {
            DismissOnReset() {
                super(1);
            }

            @Override
            public final Object invoke(Object object) {
                UnitValue unit = (UnitValue) object;
                // A reset event closes the dialog, passing false for both flags.
                TextSearchDialog.this.closeDialog(false, false);
                return UnitValue.INSTANCE;
            }
        }

        Function1 dismissAction = new DismissOnReset();

        resetEvent.observe(this, new ResetObserver(dismissAction));

        ResultState results = getViewModel().results;

        results.observe(this, new SearchResultsObserver(results, results, this));

        ObservableState<Boolean> searchFlag = getViewModel().searchFlag;

        searchFlag.observe(this, new SearchFlagObserver(searchFlag, searchFlag, this));
    }

    @Override
    public final int getLayoutResId() {
        return eltatro.T2S.R.layout.text_search_dialog;
    }

    @Override
    public final void onViewCreated(View view, Owner owner, Bundle savedInstanceState) {
        super.onViewCreated(view, owner, savedInstanceState);

        int defaultFlags = ListScreenBinding.DEFAULT_FLAGS;
        DataBinderMapperImpl binderMapper = BinderMapper.mapper;
        // The view is bound to the dialog layout and given the lifecycle owner passed in.
        ListScreenBinding binding = ((ListScreenBinding) ViewDataBinding.j(eltatro.T2S.R.layout.text_search_dialog, view, null));
        binding.S(owner);
        // The search field stays disabled until the text has been loaded
        if (LifecycleExtensionsKt.isNotStarted(getViewModel().lifecycle)) {
            binding.searchField.setEnabled(false);
            binding.searchField.setHint(eltatro.T2S.R.string.loading);
        }
        // The remaining find-bar setup waits, through FindBarBinder, until the view model is
        // ready.
        ViewModelKt.runWhenViewModelReady(getViewModel(), owner, new FindBarBinder(binding, this));
    }

    /**
     * Read through the lazy delegate, so every call after the first returns the same view model.
     */
    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModelDelegate.getValue();
    }
}
