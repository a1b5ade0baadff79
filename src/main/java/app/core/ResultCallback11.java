/*
 * Binder interface for a callback that receives a result status together with client settings.
 */
package app.core;

import android.os.IInterface;

public interface ResultCallback11 extends IInterface {

    void onResult(ResultStatus status, ClientSettings settings);
}
