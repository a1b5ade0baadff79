/*
 * Builds the talk menu for the classics log page. It walks up the parent fragments to the nearest
 * ClassicsFragment and takes that fragment's view model. It then attaches click listeners to the
 * clear-log and full-size items and subscribes an observer, given the clear-log item, to the
 * model's ready value. The listeners and the observer get the log fragment's view lifecycle, not
 * the fragment's own.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;
import eltatro.T2S.typespeak.classics.ClassicsLogFragment;
import eltatro.T2S.typespeak.classics.ClassicsLogFragment$ClearLogsListener;
import eltatro.T2S.typespeak.classics.ClassicsLogFragment$SwitchModeListener;
import eltatro.T2S.typespeak.classics.ClassicsLogFragment$VisibilityObserver;
import eltatro.T2S.typespeak.classics.ClassicsViewModel;

public final class ClassicsMenuProvider implements MenuProvider
{
    public final ClassicsLogFragment fragment;

    @Override
    public final void onCreateMenu(Menu menu,
                                   MenuInflater menuInflater)
    {
        ClassicsLogFragment fragment = this.fragment;
        // The view lifecycle owner scopes the listeners and the observer, so they follow the
        // view's lifetime instead of the fragment's.
        LifecycleOwner lifecycleWrapper = fragment.getViewLifecycleOwner();
        ClassicsFragment classicsFragment = null;

        // Walk up the parent chain to the enclosing ClassicsFragment
        {
            Fragment parent = fragment.getParentFragment();

            // The search starts at the direct parent and stops at the first ClassicsFragment
            // found, so an inner match wins over one further out.
            if (parent != null)
                do
                {
                    if (parent instanceof ClassicsFragment)
                    {
                        classicsFragment = (ClassicsFragment) parent;
                        break;
                    }

                    parent = parent.getParentFragment();
                }
                while (parent != null);
        }

        // If no ancestor is a ClassicsFragment, classicsFragment is still null and this line
        // throws a NullPointerException, so the log fragment must be nested under one.
        ClassicsViewModel viewModel = (ClassicsViewModel) classicsFragment.viewModel.getValue();

        // The items looked up below come from this menu resource, so it must be inflated before
        // either findItem call.
        menuInflater.inflate(R.menu.talk_menu, menu);

        MenuItem clearLog = menu.findItem(R.id.action_clear_log);

        clearLog.setOnMenuItemClickListener(new ClassicsLogFragment$ClearLogsListener(lifecycleWrapper.getLifecycle(), fragment, viewModel));
        ValueHolder4<Boolean> isReady = viewModel.isReady();
        isReady.observe(lifecycleWrapper, new ClassicsLogFragment$VisibilityObserver(isReady, isReady, clearLog));

        MenuItem fullSizeMod = menu.findItem(R.id.action_full_size_mod);
        fullSizeMod.setOnMenuItemClickListener(new ClassicsLogFragment$SwitchModeListener(lifecycleWrapper.getLifecycle(), fragment));
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem)
    {
        // Each item handles its click through its own listener.
        return false;
    }

    public ClassicsMenuProvider(ClassicsLogFragment fragment)
    {
        this.fragment = fragment;
    }
}
