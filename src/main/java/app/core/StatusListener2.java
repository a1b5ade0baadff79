/*
 * Binder interface that receives a status info object together with a string.
 */
package app.core;

import android.os.IInterface;

public interface StatusListener2 extends IInterface {

    void notifyStatus(StatusInfo eventInfo, String str);

}
