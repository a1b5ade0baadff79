package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import eltatro.T2S.R;
import eltatro.T2S.typespeak.classics.ClassicsLogFragment;
import eltatro.T2S.typespeak.classics.ClassicsViewModel;

public final class ClassicsMenuProvider implements MenuProvider
{
    public final ClassicsLogFragment fragment;

    @Override
    public final void onCreateMenu(Menu menu,
                                   MenuInflater menuInflater, LifecycleWrapper lifecycleWrapper)
    {
        ClassicsLogFragment fragment = this.fragment;
        ClassicsFragment classicsFragment = null;

        // Walk up the parent chain to the enclosing ClassicsFragment
        {
            BaseFragment2 parent = fragment.parentFragment;

            if (parent != null)
                do
                {
                    if (parent instanceof ClassicsFragment)
                    {
                        classicsFragment = (ClassicsFragment) parent;
                        break;
                    }

                    parent = parent.parentFragment;
                }
                while (parent != null);
        }

        ClassicsViewModel viewModel = (ClassicsViewModel) classicsFragment.viewModel.getValue();

        menuInflater.inflate(R.menu.talk_menu, menu);

        MenuItem clearLog = menu.findItem(R.id.action_clear_log);

        clearLog.setOnMenuItemClickListener(new ClassicsLogFragment.ShowDialogClickListener(lifecycleWrapper.registry, fragment, viewModel));
        Observable isReady = viewModel.isReady;
        isReady.observe(lifecycleWrapper, new ClassicsLogFragment.MenuVisibilityObserver(isReady, isReady, clearLog));

        MenuItem fullSizeMod = menu.findItem(R.id.action_full_size_mod);
        fullSizeMod.setOnMenuItemClickListener(new ClassicsLogFragment.SetTrueClickListener(lifecycleWrapper.registry, fragment));
    }

    public ClassicsMenuProvider(ClassicsLogFragment fragment)
    {
        this.fragment = fragment;
    }
}
