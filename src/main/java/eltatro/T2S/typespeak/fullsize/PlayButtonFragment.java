/*
 * Play button that passes each click to play on the nearest enclosing TypeSpeakFragment2. The
 * layout root must be an ImageView.
 */
package eltatro.T2S.typespeak.fullsize;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.core.BaseFragment;
import app.core.TypeSpeakFragment2;

import eltatro.T2S.R;

/**
 * The page's play button: it speaks the typed text from its start.
 */
public final class PlayButtonFragment extends BaseFragment {
    public PlayButtonFragment() {
        super(R.layout.type_speak_play_button);
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, final LifecycleOwner activity2, final Bundle bundle) {
        final ImageView imageView = (ImageView)view;
        imageView.setOnClickListener(v -> {
            // The ancestor is looked up on every click, not once at setup. A click with no such
            // ancestor does nothing.
            Fragment parent = getParentFragment();
            while (parent != null && !(parent instanceof TypeSpeakFragment2)) {
                parent = parent.getParentFragment();
            }
            if (parent != null) {
                ((TypeSpeakFragment2) parent).play();
            }
        });
    }
}
