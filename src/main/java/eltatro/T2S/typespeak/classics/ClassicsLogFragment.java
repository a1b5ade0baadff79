package eltatro.T2S.typespeak.classics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Activity2;
import app.core.AppUtils3;
import app.core.BaseFragment;
import app.core.BaseFragment2;
import app.core.ClassicsAdapter;
import app.core.ClassicsHostFragment;
import app.core.ClassicsLogLoader;
import app.core.ClassicsMenuProvider;
import app.core.ClassicsScrollListener;
import app.core.CoroutineLauncher;
import app.core.LifecycleFragment;
import app.core.ListenerRegistry;
import app.core.SlotHandle;
import app.core.SlotSnapshot;
import app.core.SlotTrigger;

import eltatro.T2S.R;

/**
 * Log list of the classic mode, fed by the view model of the enclosing ClassicsHostFragment.
 */
public final class ClassicsLogFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public ClassicsLogFragment() {
        super(R.layout.type_speak_classics_log);
    }

    @Override
    public final LifecycleFragment.MenuProvider createMenuProvider() {
        return new ClassicsMenuProvider(this);
    }

    @Override
    public final void onViewCreated(final View view, final Activity2 activity2, final Bundle bundle) {
        BaseFragment2 parent = this.parentFragment;
        SlotSnapshot snapshot = null;
        // walk up the parent fragments to the hosting ClassicsHostFragment
        found: {
            if (parent != null) {
                do {
                    if (parent instanceof ClassicsHostFragment) {
                        break found;
                    }
                    parent = parent.parentFragment;
                } while (parent != null);
            }
            // Reached only when the walk finds no host; the cast below then throws on null.
            parent = null;
        }
        final ClassicsViewModel model = (ClassicsViewModel) ((ClassicsHostFragment) parent).viewModel.getValue();
        final Context context = this.requireHostContext();
        final ClassicsAdapter adapter = new ClassicsAdapter(context, activity2, model);
        // The layout's root must be the RecyclerView itself, or this cast fails.
        final RecyclerView recyclerView = (RecyclerView) view;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        final ClassicsLogLoader classicsLogLoader = new ClassicsLogLoader(model, adapter, null);
        // The loader runs in the view lifecycle scope, so it stops when the view is destroyed
        // rather than the fragment.
        CoroutineLauncher.launch(AppUtils3.lifecycleScopeOf(activity2.viewLifecycle()), null, 0, classicsLogLoader, 3);
        final ClassicsScrollListener classicsScrollListener = new ClassicsScrollListener(model, adapter, recyclerView);
        // The listener is registered before the current state is read, so no change between the
        // two steps is missed.
        final ListenerRegistry registry = adapter.differ.presenter.stateRegistry;
        registry.listeners.add(classicsScrollListener);
        // deliver the current state right away if one is already known
        if (registry.hasState) {
            final SlotHandle refresh = registry.refresh;
            final SlotHandle prepend = registry.prepend;
            final SlotHandle append = registry.append;
            final SlotTrigger source = registry.source;
            final SlotTrigger mediator = registry.mediator;
            snapshot = new SlotSnapshot(refresh, prepend, append, source, mediator);
        }
        if (snapshot != null) {
            classicsScrollListener.handle(snapshot);
        }
    }
}
