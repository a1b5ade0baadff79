/*
 * Forwards service callbacks to the connection's requestQueue. A received descriptor becomes an
 * AutoCloseInputStream, so closing the stream closes the descriptor. An event becomes a
 * RequestError built from its priority and label.
 */
package app.core;

import android.os.ParcelFileDescriptor;

public final class FileStreamCallback extends StreamCallbackBase {
    public final AdServiceConnection delegate;

    public FileStreamCallback(AdServiceConnection adServiceConnection) {
        this.delegate = adServiceConnection;
    }

    @Override
    public final void onFileReceived(ParcelFileDescriptor parcelFileDescriptor) {
        this.delegate.requestQueue.onStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
    }

    @Override
    public final void onEventReceived(NamedCode namedCode) {
        this.delegate.requestQueue.onError(new RequestError(namedCode.priority, namedCode.label));
    }
}
