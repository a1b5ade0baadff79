/*
 * When run, it hands off to a new TtsErrorExitAction built on the fragment; the lifecycle owner
 * goes only to the base action.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * The exit option of the engine-error pages: closes the page and the app.
 */
public final class ExitAction extends BaseAction {
    public final BaseFragment3 fragment;

    public ExitAction(LifecycleOwner owner, BaseFragment3 fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new TtsErrorExitAction(this.fragment).invoke();
    }
}
