/*
 * Binder interface for dispatching callback parameters, setting an int state, and registering
 * listeners.
 */
package app.core;

import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {

    void dispatch(CallbackParams callbackParams) ;

    void setState(int state) ;

    void registerListener( StateListener listener) ;


}
