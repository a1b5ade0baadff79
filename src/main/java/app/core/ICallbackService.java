/*
 * Binder interface that reports a version and logs named, timestamped events with parameters.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

public interface ICallbackService extends IInterface {
    int getVersion();

    void logEvent(long timestamp, Bundle params, String origin, String name);
}
