/*
 * Binder interface with a single completion callback, onCompleted.
 */
package app.core;

import android.os.IInterface;

public interface ServiceCallback3 extends IInterface {
    void onCompleted();
}
