/*
 * A BaseAction whose run finishes the fragment's host activity; requireActivity throws if the
 * fragment is no longer attached when the action runs.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * The close/wait button of the engine-error page: closes the page and leaves the app running.
 */
public final class CloseListener extends BaseAction {
    public final TtsErrorFragment fragment;

    public CloseListener(LifecycleOwner owner, TtsErrorFragment fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.requireActivity().finish();
    }
}
