/*
 * Anchor button whose popup menu picks the auto-speak mode of the enclosing TypeSpeakFragment2. On
 * view creation it inflates talk_auto_speak into an AnchorHolder and makes this fragment the
 * holder's listener. Clicks on the view open the holder. The view model's speak state is observed
 * through an AnchorObserver. A chosen item becomes a mode number passed to setMode on that same
 * view model.
 */
package eltatro.T2S.typespeak.fullsize;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.core.AnchorClickListener;
import app.core.AnchorHolder;
import app.core.AnchorObserver;
import app.core.BaseFragment;
import app.core.ItemActionCallback;
import app.core.TypeSpeakFragment2;
import app.core.ValueHolder4;

import eltatro.T2S.R;

public final class AutoSpeakOptionsFragment extends BaseFragment implements AnchorHolder.Listener {

    public AutoSpeakOptionsFragment() {
        super(R.layout.type_speak_auto_speak_options);
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, final LifecycleOwner activity2, final Bundle bundle) {
        final Context context = this.requireContext();

        final AnchorHolder anchor = new AnchorHolder(context, view);

        this.requireActivity().getMenuInflater().inflate(R.menu.talk_auto_speak, anchor.menu);

        anchor.listener = this;
        view.setOnClickListener(new AnchorClickListener(activity2, anchor));

        // Unlike onMenuItemClick, this step needs a TypeSpeakFragment2 ancestor, since the result
        // is used without a null check.
        final TypeSpeakFragment2 fragment2 = findTypeSpeakFragment();

        final ValueHolder4 autoSpeakMode = fragment2.getViewModel().getSpeakState();

        // The same holder is passed to AnchorObserver twice and observed with the passed lifecycle
        // owner.
        autoSpeakMode.observe(activity2, new AnchorObserver(autoSpeakMode, autoSpeakMode, anchor, view));
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final TypeSpeakFragment2 fragment = findTypeSpeakFragment();

        if (fragment != null) {
            final ItemActionCallback viewModel = fragment.getViewModel();

            if (viewModel != null) {
                final int itemId = menuItem.getItemId();
                // Example: auto_speak_word gives 1, auto_speak_sentence gives 2, and any other
                // item id keeps 0.
                int autoSpeakMode = 0;
                if (itemId == R.id.auto_speak_word) {
                    autoSpeakMode = 1;
                }
                else if (itemId == R.id.auto_speak_sentence) {
                    autoSpeakMode = 2;
                }
                viewModel.setMode(autoSpeakMode);
                // The click counts as handled for any item once both a host and a view model
                // exist; it returns false only when one of them is missing.
                return true;
            }
        }

        return false;
    }

    // walks up the parent fragments; null when no TypeSpeakFragment2 hosts this one
    private TypeSpeakFragment2 findTypeSpeakFragment() {
        Fragment parent = this.getParentFragment();
        found: {
            if (parent != null) {
                do {
                    if (parent instanceof TypeSpeakFragment2) {
                        break found;
                    }
                    parent = parent.getParentFragment();
                } while (parent != null);
            }
            // Reached only when the loop ends without a match.
            parent = null;
        }
        return (TypeSpeakFragment2) parent;
    }
}
