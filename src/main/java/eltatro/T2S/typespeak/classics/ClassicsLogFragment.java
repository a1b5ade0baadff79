/*
 * Sets up the classic-mode log list inside a ClassicsFragment. On view creation it adds a menu
 * provider bound to the passed lifecycle owner. It takes the shared ClassicsViewModel from the
 * nearest enclosing ClassicsFragment. It gives the RecyclerView root a linear layout, the default
 * animator and a ClassicsAdapter over that model. A ClassicsLogLoader coroutine then feeds the
 * adapter, and a ClassicsScrollListener follows the adapter's load states.
 */
package eltatro.T2S.typespeak.classics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BaseFragment;
import app.core.ClassicsAdapter;
import app.core.ClassicsFragment;
import app.core.ClassicsLogLoader;
import app.core.ClassicsMenuProvider;
import app.core.ClassicsScrollListener;

import eltatro.T2S.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Log list of the classic mode, fed by the view model of the enclosing ClassicsFragment.
 */
public final class ClassicsLogFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public ClassicsLogFragment() {
        super(R.layout.type_speak_classics_log);
    }

    /**
     * Returns a new provider on each call. The one caller here runs once per created view, so each
     * view adds its own provider.
     */
    public final MenuProvider createMenuProvider() {
        return new ClassicsMenuProvider(this);
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, final LifecycleOwner activity2, final Bundle bundle) {
        // The page's menu (clear logs, full-size mode) is shown while its view is resumed.
        requireActivity().addMenuProvider(createMenuProvider(), activity2, Lifecycle.State.RESUMED);
        Fragment parent = this.getParentFragment();
        // walk up the parent fragments to the hosting ClassicsFragment
        found: {
            if (parent != null) {
                do {
                    if (parent instanceof ClassicsFragment) {
                        break found;
                    }
                    parent = parent.getParentFragment();
                } while (parent != null);
            }
            // Reached only when no ClassicsFragment encloses this fragment. The cast below needs
            // one, so this fragment must be placed inside it.
            parent = null;
        }
        final ClassicsViewModel model = (ClassicsViewModel) ((ClassicsFragment) parent).viewModel.getValue();
        final Context context = this.requireContext();
        final ClassicsAdapter adapter = new ClassicsAdapter(context, activity2, model);
        // The layout's root view must itself be the RecyclerView, or this cast fails.
        final RecyclerView recyclerView = (RecyclerView) view;
        // LinearLayoutManager defaults to a single vertical list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        final ClassicsLogLoader classicsLogLoader = new ClassicsLogLoader(model, adapter);
        // The loader starts at once in the passed owner's lifecycle scope and is cancelled when
        // that lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, classicsLogLoader);
        // Built only after the adapter is attached to the RecyclerView, since it takes the model,
        // the adapter and the view together.
        final ClassicsScrollListener classicsScrollListener = new ClassicsScrollListener(model, adapter, recyclerView);
        // The listener gets the current load states at once if they are known, then each change.
        adapter.addLoadStateListener(classicsScrollListener);
    }
}
