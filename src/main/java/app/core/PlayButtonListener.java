/*
 * When run, pauses the delegate of EngineRegistry if it is playing. Otherwise it asks
 * BackPressDispatcher.dispatch for a PlaybackControls fragment in the nearest fragment manager and
 * tells that fragment to play.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

/**
 * The play button's click: pauses while speaking, otherwise plays the page beside the button.
 */
public final class PlayButtonListener extends BaseAction {
    public final Fragment fragment;

    public PlayButtonListener(LifecycleOwner owner, Fragment fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A press while speaking pauses instead of starting the reading again.
        if (EngineRegistry.delegate.isPlaying()) {
            EngineRegistry.delegate.pause();
            return;
        }
        // The page is looked for among the fragments of the button's host, or the activity's.
        Fragment host = fragment.getParentFragment();
        PlaybackControls page = (PlaybackControls) BackPressDispatcher.dispatch(host != null ? host.getChildFragmentManager()
                : fragment.requireActivity().getSupportFragmentManager(), PlaybackControls.class::isInstance);
        // With no matching fragment the result is null, and nothing plays.
        if (page != null) {
            page.play();
        }
    }
}
