/*
 * Dialog fragment base that splits view work in two. onCreateView wraps the inflater, container
 * and view lifecycle owner in a ContentHost and asks the subclass for content that builds the view
 * from it. onViewCreated then hands the subclass the finished view with the same owner.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the app's content dialogs: the subclass gives the dialog's content and binds it once the
 * view exists, with the view's lifecycle.
 */
public abstract class FragmentBase extends AppCompatDialogFragment {

    public abstract DialogContent createContent(ContentHost host);

    public abstract void onViewReady(View view, LifecycleOwner owner, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentHost host = new ContentHost(inflater, container, getViewLifecycleOwner());
        return createContent(host).createView(host);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, getViewLifecycleOwner(), savedInstanceState);
    }

    /**
     * Closes the dialog; with allowStateLoss it may close after the state was saved.
     */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // dismiss() commits a transaction that throws once the state is saved. The state-loss
        // variant closes anyway, but the dismissal may not survive a state restore.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
