/*
 * Tied to a lifecycle owner through BaseAction. Its run builds a TtsCloseTask for the fragment and
 * invokes it at once, leaving every further step to that task.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * The try-Google-TTS option of the engine-error pages: opens Google's engine in the store and
 * closes the app.
 */
public final class TryGoogleTtsAction extends BaseAction {
    public final BaseFragment3 fragment;

    public TryGoogleTtsAction(LifecycleOwner owner, BaseFragment3 fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        new TtsCloseTask(this.fragment).invoke();
    }
}
