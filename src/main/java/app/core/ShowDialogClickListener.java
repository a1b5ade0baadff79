/*
 * Click handler that builds an OpenFileAndFinish task from the navigator and dialog model and
 * hands it to runWhenStarted on the fragment's lifecycle instead of running it during the click.
 */
package app.core;

import android.view.View;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final LifecycleOwnerProvider fragment;
    public final TtsErrorFragment navigator;
    public final PlaybackDevice dialogModel;

    public ShowDialogClickListener(LifecycleOwnerProvider fragment, TtsErrorFragment navigator, PlaybackDevice dialogModel) {
        this.fragment = fragment;
        this.navigator = navigator;
        this.dialogModel = dialogModel;
    }

    @Override
    public final void onClick(View view) {
        LifecycleOwnerProvider fragment = this.fragment;
        TtsErrorFragment navigator = this.navigator;
        PlaybackDevice dialogModel = this.dialogModel;
        // A new task is built on every click from the fields captured at construction, so each
        // click passes its own task to the lifecycle.
        OpenFileAndFinish openFileAndFinish = new OpenFileAndFinish(navigator, dialogModel);
        LifecycleExtensionsKt.runWhenStarted(fragment.getLifecycle(), openFileAndFinish);
    }
}
