/*
 * Binder interface for a remote logger, with calls to connect, disconnect, flush, close and log
 * events.
 */
package app.core;

import android.os.IInterface;

public interface RemoteLogger extends IInterface {
    void close();

    void connect();

    void disconnect();

    void flush();

    void logEvent(ConfigData configData);
}
