/*
 * Menu click handler on the classic log page. While the lifecycle is at least RESUMED, it climbs
 * the parent fragments to the nearest TypeSpeakFragment. It sets FULL_SIZE in that fragment's
 * TypeSpeakControllerViewModel to true and reports the click as handled. Otherwise it returns
 * false and changes nothing.
 */
package eltatro.T2S.typespeak.classics;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.core.TypeSpeakFragment;
import eltatro.T2S.typespeak.TypeSpeakControllerViewModel;

public final class ClassicsLogFragment$SwitchModeListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final ClassicsLogFragment fragment;

    public ClassicsLogFragment$SwitchModeListener(final Lifecycle lifecycle, final ClassicsLogFragment fragment) {
        this.lifecycle = lifecycle;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            final Fragment current = this.fragment;
            final int index = ClassicsLogFragment.DEFAULT_INDEX;
            Fragment parent = current.getParentFragment();
            // walk up the parent fragments to the hosting TypeSpeakFragment
            found: {
                // Breaking out of the labeled block keeps parent on the first TypeSpeakFragment
                // found.
                if (parent != null) {
                    do {
                        if (parent instanceof TypeSpeakFragment) {
                            break found;
                        }
                        parent = parent.getParentFragment();
                    } while (parent != null);
                }
                // Reached only when no ancestor matched. The step below needs a TypeSpeakFragment
                // ancestor, so this fragment must sit inside one.
                parent = null;
            }
            ((TypeSpeakControllerViewModel) ((TypeSpeakFragment) parent).viewModel.getValue()).state.FULL_SIZE.setValue(Boolean.TRUE);
            // TypeSpeakControllerViewModel maps this FULL_SIZE value into its enabledState events.
            return true;
        }
        else {
            return false;
        }
    }
}
