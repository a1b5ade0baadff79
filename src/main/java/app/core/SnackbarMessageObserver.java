package app.core;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;

import java.util.ArrayList;

public final class SnackbarMessageObserver extends CallbackBase {
    public final CoordinatorLayout layout;
    public final LifecycleOwner lifecycleOwner;

    public SnackbarMessageObserver(ObservableData callback, ObservableData switcherCallback, CoordinatorLayout coordinatorLayout, LifecycleOwner lifecycleOwner) {
        super(switcherCallback);
        this.layout = coordinatorLayout;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onSnackbarMessage(Object status) {
        Resource resource = (Resource) status;
        if (!resource.isConsumed()){
            Host.Action action = (Host.Action) resource.getContent();
            if (action != null) {
                Snackbar snackbar = Snackbar.make(layout, action.message,
                    action.duration);
                Host.ClickTarget listener = action.handler;
                if (listener != null) {
                    snackbar.setAction(R.string.type_speak_to_file_mode, listener.listener);
                }
                SnackbarCallback callback = new SnackbarCallback(
                    lifecycleOwner, resource, layout, snackbar);
                if (snackbar.callbacks == null) {
                    snackbar.callbacks = new ArrayList<>();
                }
                snackbar.callbacks.add(callback);
                layout.setTag(R.id.snack_bar, snackbar);
                snackbar.show();
            } else {
                resource.markConsumed();
                Object tag = layout.getTag(R.id.snack_bar);
                BaseTransientBottomBar safeSnackbar = tag instanceof Snackbar ? (Snackbar) tag : null;
                if (safeSnackbar != null) {
                    safeSnackbar.dispatchDismiss(3);
                }
            }
        }
    }

}
