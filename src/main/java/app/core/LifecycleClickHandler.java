/*
 * Click listener that does not act at once. Instead it queues a FinishAction for the fragment and
 * request through runWhenStarted on the owner's lifecycle.
 */
package app.core;

import android.view.View;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class LifecycleClickHandler implements View.OnClickListener {
    public final ClickCallback2 owner;
    public final FinishRequest request;
    public final TtsErrorFragment fragment;

    public LifecycleClickHandler(ClickCallback2 owner, TtsErrorFragment ttsErrorFragment, FinishRequest request) {
        this.owner = owner;
        this.request = request;
        this.fragment = ttsErrorFragment;
    }

    @Override
    public final void onClick(View view) {
        LifecycleExtensionsKt.runWhenStarted(this.owner.getLifecycle(), new FinishAction(this.fragment, this.request));
    }
}
