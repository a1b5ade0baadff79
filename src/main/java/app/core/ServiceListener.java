/*
 * Binder interface through which a ListenerCallback can be registered with a service.
 */
package app.core;

import android.os.IInterface;

public interface ServiceListener extends IInterface {
      void registerListener(ListenerCallback callback);
}
