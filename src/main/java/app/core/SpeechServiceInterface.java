/*
 * Binder-facing contract (an IInterface) for attaching and removing listeners and sessions,
 * reading the package name, extras, status and state, toggling the active flag, and sending
 * RequestInfo requests with a result callback.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface SpeechServiceInterface extends IInterface {
    void attachListener(ClientCallback l);

    void attachSession(ObjectWrapper sessId);

    void detachSession(ReadyListener l);

    Bundle getExtras();

    String getPackageName();

    ParcelableInfo getStatus();

    SessionEvent getState();

    boolean isActive();

    void removeListener(ServiceListener l);

    void requestAction(RequestInfo info, ResultCallback result);

    void sendAction(RequestInfo info, ResultCallback result);

    void setActive(boolean active);

    void setConfig(ServiceCallback3 serviceConfig);

    void setEnabledWithFlag(ObjectWrapper authToken, boolean active);

    void updateInfo(SessionHandle info);
}
