/*
 * Binder interface whose single method attaches the listener to a RemoteSession.
 */
package app.core;

import android.os.IInterface;

public interface RemoteListener extends IInterface {
    void attach(RemoteSession session);
}
