/*
 * Stream helpers: a close that tolerates null and swallows IOException, and a copy loop that moves
 * bytes in 1024-byte chunks and returns the total copied.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Example: a 2500-byte source might read 1024, 1024 and 452 bytes, then -1, returning 2500.
     * With closeOnCompletion, both streams are closed even when a read or write throws.
     */
    public static long copyStream(InputStream src, OutputStream dst, boolean closeOnCompletion) throws IOException {
        byte[] buffer = new byte[1024];
        long bytesCopied = 0L;
        try {
            while (true) {
                int bytesRead = src.read(buffer, 0, 1024);
                if (bytesRead != -1) {
                    bytesCopied += bytesRead;
                    dst.write(buffer, 0, bytesRead);

                } else {
                    return bytesCopied;
                }
            }
        } finally {
            if (closeOnCompletion) {
                closeQuietly(src);
                closeQuietly(dst);
            }
        }
    }
}
