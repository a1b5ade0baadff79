/*
 * Binder-capable interface through which a listener receives either a done signal or an integer
 * status code.
 */
package app.core;

import android.os.IInterface;

public interface ServiceStatusListener extends IInterface {
    void notifyDone();
    void notifyCode(int code);
}
