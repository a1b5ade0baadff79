/*
 * An IInterface with one method, notifyEvent, that passes CallbackParams to the receiver.
 */
package app.core;

import android.os.IInterface;

public interface IEventCallback extends IInterface {
    void notifyEvent(CallbackParams callbackParams);
}
