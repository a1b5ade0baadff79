/*
 * Binder interface with a single call that delivers a TaggedBinding result.
 */
package app.core;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {

    void notifyResult(TaggedBinding taggedBinding);
}
