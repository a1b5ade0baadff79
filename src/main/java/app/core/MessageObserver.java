/*
 * Shows each unconsumed message event in a plain alert dialog with one OK button, tied to the
 * activity's lifecycle so the dialog is dismissed when the activity is destroyed and the lifecycle
 * hook is dropped once the dialog goes away.
 */
package app.core;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.LifecycleExtensionsKt;
import kotlin.Unit;

public final class MessageObserver extends CallbackBase {
     public final LoadWebPageFragment fragment;

    public MessageObserver(ObservableState source,ObservableState target, LoadWebPageFragment fragment) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Resource it = (Resource) t;

        if (!it.isConsumed()) {
            Object value = it.getValue();
            it.markConsumed();
            String msg = (String) value;
            FragmentActivity activity = this.fragment.requireActivity();
            Lifecycle lifecycle = activity.getLifecycle();
            // The OK button has no listener, so a tap only dismisses the dialog.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(msg)
                    .setNeutralButton(android.R.string.ok, null)
                    .create();
            // The dialog goes with the activity, and its observer goes with the dialog.
            DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    dialog.dismiss();
                }
            };
            lifecycle.addObserver(observer);
            // Removing the observer on dismiss keeps the activity's lifecycle from holding the
            // dialog after the user closes it.
            dialog.setOnDismissListener(d -> lifecycle.removeObserver(observer));
            // show is handed to runWhenStarted instead of being called at once.
            LifecycleExtensionsKt.runWhenStarted(lifecycle, () -> {
                dialog.show();
                return Unit.INSTANCE;
            });
        }

    }
}
