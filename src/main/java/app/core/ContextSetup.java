/*
 * Builds an AdContentView on the delegate holder's context and hands it back to the holder, all
 * inside the constructor.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public final class ContextSetup implements AdHolder {
    public final DelegateHolder delegate;

    public ContextSetup(DelegateHolder delegateHolder) {
        this.delegate = delegateHolder;
        Context context = null;
        try {
            // A RemoteException or NullPointerException is logged at level 6 and leaves context
            // null.
            context = (Context) ActivityRef.unwrap(delegateHolder.getContextWrapper());
        } catch (RemoteException | NullPointerException e) {
            Logger3.log(6);
        }
        // With no context, no view is created and setView is never called.
        if (context != null) {
            AdContentView contentView = new AdContentView(context);
            try {
                delegateHolder.setView(new ActivityRef<>(contentView));
            } catch (RemoteException e) {
                Logger3.log(6);
            }
        }
    }
}
