/*
 * Gives the talk page its layout and a lazily created ClassicsViewModel. The view model is kept in
 * this fragment's own store, so it lives as long as the fragment does, while the factory comes
 * from the host activity.
 */
package app.core;

import androidx.fragment.app.FragmentViewModelLazyKt;

import eltatro.T2S.typespeak.classics.ClassicsViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The talk ("classics") page: the log list over the input line. Its children reach the page's
 * view model through {@link #viewModel}.
 */
public final class ClassicsFragment extends BaseFragment {
    public final Lazy viewModel;

    public ClassicsFragment() {
        super(eltatro.T2S.R.layout.type_speak_classics);
        ClassicsFragment fragment = this;
        // The lambdas run only on the first read of viewModel, so that read needs the fragment to
        // be attached, since requireActivity throws otherwise.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(ClassicsViewModel.class),
                () -> fragment.getViewModelStore(),
                () -> fragment.getDefaultViewModelCreationExtras(),
                () -> fragment.requireActivity().getDefaultViewModelProviderFactory());
    }
}
