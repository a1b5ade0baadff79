/*
 * Click listener whose behaviour depends on which constructor built it. With a TtsErrorFragment it
 * schedules a ShowTtsErrorAction for when the lifecycle is started. With an IntroFragment it
 * builds a lifecycle-bound dialog with the introduction-change message and an OK button, then
 * defers showing it until the lifecycle is started. In the dialog path, one ObjectRef,
 * showDialogAndReturn, is passed to the dismiss observer, the dismiss handler and the show action.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class IntroDialogListener implements View.OnClickListener {
    /**
     * 0 for the IntroFragment constructor and 1 for the TtsErrorFragment one; onClick casts owner
     * by this value, so kind and owner must come from the same constructor.
     */
    public final int kind;
    public final BaseFragment owner;
    public final LifecycleOwnerProvider fragment;

    public IntroDialogListener(IntroFragment introFragment, LifecycleOwnerProvider lifecycleOwnerProvider) {
        this.kind = 0;
        this.owner = introFragment;
        this.fragment = lifecycleOwnerProvider;
    }

    public IntroDialogListener(LifecycleOwnerProvider lifecycleOwnerProvider, TtsErrorFragment ttsErrorFragment) {
        this.kind = 1;
        this.fragment = lifecycleOwnerProvider;
        this.owner = ttsErrorFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            LifecycleOwnerProvider fragment = this.fragment;
            TtsErrorFragment owner = (TtsErrorFragment) this.owner;
            ShowTtsErrorAction action = new ShowTtsErrorAction(owner);
            // The action is scheduled on the provider's lifecycle rather than run at once.
            LifecycleExtensionsKt.runWhenStarted(fragment.getLifecycle(), action);
            return;
        }
        BaseFragment2 frag = (IntroFragment) this.owner;
        LifecycleOwnerProvider fragment3 = this.fragment;

        Context ctx = frag.requireContext();
        androidx.lifecycle.h lifecycle = fragment3.getLifecycle();
        // The ref starts empty and is the single holder the observer, dismiss handler and show
        // action share.
        ObjectRef<androidx.appcompat.app.b> showDialogAndReturn = new ObjectRef<>();

        // The dismiss observer is added to the lifecycle before the dialog is built, and its
        // wrapper is kept so it can be handed to the DismissHandler.
        ProGuardLifecycleObserver.Wrapper wrapper = LifecycleExtensionsKt.addObserverWrapper(lifecycle, new DialogDismissObserver(showDialogAndReturn));
        LifecycleDialogBuilder dialog = new LifecycleDialogBuilder(ctx, lifecycle);
        dialog.setMessage(R.string.c2s10_changed_introduction_detail);
        LifecycleDialogBuilder.setNeutralAction(dialog, R.string.ok, IntroDismissListener.INSTANCE);
        UnitValue unit = UnitValue.INSTANCE;
        // The builder's current dismiss listener is read before it is replaced, so DismissHandler
        // receives it together with the ref, lifecycle and wrapper.
        DialogInterface.OnDismissListener onDismiss = dialog.dismissListener;
        dialog.setOnDismissCallback(new DismissHandler(onDismiss, showDialogAndReturn, lifecycle, wrapper));
        // Showing is deferred until the lifecycle is started, rather than done at click time.
        LifecycleExtensionsKt.runWhenStarted(lifecycle, new ShowDialogAction(showDialogAndReturn, dialog));
    }
}
