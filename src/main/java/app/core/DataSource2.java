/*
 * Source that is opened with a DataSpec, exposes its URI and response headers, accepts transfer
 * listeners, and can be closed.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface DataSource2 extends DataSource3 {
    void addTransferListener(PlayerEventListener transferListener);

    void close() throws IOException;

    Map getResponseHeaders();

    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;
}
