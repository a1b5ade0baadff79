/*
 * Observes one-shot message resources and turns each unconsumed one into snackbar activity on the
 * given layout. A present message is shown with its text, duration and optional action, and the
 * snackbar is stored as the layout's R.id.snack_bar tag. A null message marks the resource
 * consumed and dismisses whatever snackbar that tag holds.
 */
package app.core;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;

public final class SnackbarMessageObserver extends CallbackBase<Resource<ItemActionCallback.Message>> {
    public final CoordinatorLayout layout;
    public final LifecycleOwner lifecycleOwner;

    public SnackbarMessageObserver(ObservableState callback, ObservableState switcherCallback, CoordinatorLayout coordinatorLayout, LifecycleOwner lifecycleOwner) {
        super(switcherCallback);
        this.layout = coordinatorLayout;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onChanged(Resource<ItemActionCallback.Message> resource) {
        // Already-consumed resources are ignored, so a repeated delivery does not show the message
        // twice.
        if (!resource.isConsumed()){
            ItemActionCallback.Message action = resource.getValue();
            if (action != null) {
                Snackbar snackbar = Snackbar.make(layout, action.getMessageRes(),
                    action.getDuration());
                ItemActionCallback.Action listener = action.getAction();
                if (listener != null) {
                    // The action label is always R.string.type_speak_to_file_mode; only the click
                    // listener comes from the message.
                    snackbar.setAction(R.string.type_speak_to_file_mode, listener.getListener());
                }
                // This branch does not mark the resource consumed itself; the resource is handed
                // to SnackbarCallback with the owner, layout and snackbar.
                SnackbarCallback callback = new SnackbarCallback(
                    lifecycleOwner, resource, layout, snackbar);
                snackbar.addCallback(callback);
                layout.setTag(R.id.snack_bar, snackbar);
                snackbar.show();
            } else {
                resource.markConsumed();
                Object tag = layout.getTag(R.id.snack_bar);
                BaseTransientBottomBar safeSnackbar = tag instanceof Snackbar ? (Snackbar) tag : null;
                if (safeSnackbar != null) {
                    safeSnackbar.dismiss();
                }
            }
        }
    }

}
