/*
 * File-descriptor input stream with one byte of pushback that releases its listener's state when
 * closed.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class PushbackFileStream extends PushbackInputStream {
    public final TaskCompletionListener source;

    public PushbackFileStream(TaskCompletionListener listener, ParcelFileDescriptor.AutoCloseInputStream stream) {
        super(stream, 1);
        this.source = listener;
    }

    @Override
    public final synchronized void close() throws IOException {
        // Release runs first, so if it throws, the underlying stream stays open.
        StreamCloser.release(this.source.state);
        super.close();
    }
}
