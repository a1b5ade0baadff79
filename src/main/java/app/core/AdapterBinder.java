/*
 * Binder interface exposing an adapter creator and lite SDK version.
 */
package app.core;

import android.os.IInterface;

public interface AdapterBinder extends IInterface {
    AdapterCreator getAdapterCreator();

    LiteVersion getLiteSdkVersion();
}
