/*
 * Reads text from, copies and writes content URIs through the application's ContentResolver. Each
 * of read, copyTo and write catches every Throwable and returns either its value (a decoded String
 * or UnitValue.INSTANCE) or a failure object from ResultKt.createFailure, so callers check the
 * result instead of catching. Descriptors come from openFileDescriptor. Nested try blocks close
 * the inner stream before the descriptor and pass any pending error to closeFinally.
 */
package app.core;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class ContentUriFileHandler implements PageSource {
    public final Application application;

    public ContentUriFileHandler(Application application) {
        this.application = application;
    }

    @Override
    public final Object read(Uri uri) {
        Object result;
        try {
            ParcelFileDescriptor descriptor = openFileDescriptor(uri, "r");
            try {
                FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor());
                try {
                    int available = fileInputStream.available();
                    // available() may not exceed 104857600 bytes, which is 100 MiB; a larger file
                    // becomes a failure result holding FileTooLargeException.
                    if (available > 104857600) {
                        throw new FileTooLargeException("File too large: " + available);
                    }
                    try (FileChannel fileChannel = fileInputStream.getChannel()) {
                        // The whole file is memory-mapped read-only, with its size taken from
                        // available() again.
                        MappedByteBuffer mappedBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileInputStream.available());
                        Charset charset = Charset.forName(CharsetDetector.detectCharset(fileInputStream, mappedBuffer));
                        // Rewinds the mapping so decoding starts at byte 0, however far charset
                        // detection read.
                        mappedBuffer.position(0);
                        result = charset.newDecoder().decode(mappedBuffer).toString();
                    }
                } catch (Throwable th) {
                    // closeFinally closes the stream and keeps th as the primary error. Rethrowing
                    // lets the outer block close the descriptor and the outermost catch turn th
                    // into a failure result.
                    CloseableKt.closeFinally(fileInputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileInputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(descriptor, th);
                throw th;
            }
            CloseableKt.closeFinally(descriptor, null);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return result;
    }

    @Override
    public final Object copyTo(Uri uri, File file) {
        Object result;
        try {
            ParcelFileDescriptor descriptor = openFileDescriptor(uri, "r");
            try {
                InputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    try {
                        // Copies in 8 KiB chunks until read returns a negative count at end of
                        // stream; FileOutputStream creates or truncates the target file first.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        UnitValue unit = UnitValue.INSTANCE;
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(outputStream, null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(inputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(descriptor, th);
                throw th;
            }
            CloseableKt.closeFinally(descriptor, null);
            result = UnitValue.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return result;
    }

    @Override
    public final Object write(Uri uri, String text) {
        Object result;
        try {
            // Mode rwt truncates the target, so a shorter text leaves none of the old content
            // behind.
            ParcelFileDescriptor descriptor = openFileDescriptor(uri, "rwt");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(descriptor.getFileDescriptor());
                try {
                    try (FileChannel fileChannel = fileOutputStream.getChannel()) {
                        // The text is always encoded as UTF-8, whatever charset was detected when
                        // reading.
                        fileChannel.write(ByteBuffer.wrap(text.getBytes("UTF-8")));
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(descriptor, th);
                throw th;
            }
            CloseableKt.closeFinally(descriptor, null);
            result = UnitValue.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        return result;
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) throws FileAccessException {
        try {
            ParcelFileDescriptor descriptor = this.application.getContentResolver().openFileDescriptor(uri, mode);
            if (descriptor == null) {
                throw new FileAccessException();
            }
            return descriptor;
        } catch (Throwable th) {
            throw new FileAccessException(th);
        }
    }
}
