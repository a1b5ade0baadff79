package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayDeque;

import org.json.JSONException;

/**
 * {@link ConcurrentStreams} that either reads an {@link InputStream} into a {@link TextResponse}
 * or delegates to a {@link ValueConverter}, depending on its kind.
 */
public final class StreamToStringConverter implements ConcurrentStreams {
    /**
     * 0 reads a stream into the target {@link TextResponse}; anything else uses a {@link ValueConverter}.
     */
    public final int kind;

    /**
     * Either a {@link TextResponse} or a {@link ValueConverter}, depending on {@link #kind}.
     */
    public final Object target;

    public StreamToStringConverter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException, ParserException, ConversionException, JSONException {
        // Kind 0 needs a TextResponse target and an InputStream argument; any other pairing throws
        // ClassCastException.
        if (this.kind == 0) {
            TextResponse holder = (TextResponse) this.target;
            InputStream inputStream = (InputStream) obj;
            int ignored = ByteDequeUtils.ZERO;
            // Throws NullPointerException on a null stream before any buffer is allocated.
            inputStream.getClass();
            ArrayDeque arrayDeque = new ArrayDeque(20);
            int highestOneBit = Integer.highestOneBit(0);
            // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes.
            int bufferSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
            int total = 0;
            byte[] bytes;
            outer:
            while (true) {
                // Stop just below the largest array size
                if (total >= 2147483639) {
                    // At the cap, one extra read tells an exactly full stream, which then returns
                    // normally, from a longer one, which throws.
                    if (inputStream.read() != -1) {
                        throw new OutOfMemoryError("input is too large to fit in a byte array");
                    }
                    bytes = ByteDequeUtils.concat(arrayDeque, 2147483639);
                    break;
                }
                // Shrinks the last chunk so total never passes the cap.
                int chunkSize = Math.min(bufferSize, 2147483639 - total);
                byte[] chunk = new byte[chunkSize];
                arrayDeque.add(chunk);
                int offset = 0;
                while (true) {
                    // After a full chunk, sizes grow 128, 512, 2048, 8192, then 16384 and onward
                    // by doubling.
                    if (offset >= chunkSize) {
                        // Grow the next chunk: quadruple while small, then double
                        bufferSize = AppUtils4.clampToInt((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
                        continue outer;
                    }
                    int read = inputStream.read(chunk, offset, chunkSize - offset);
                    if (read == -1) {
                        // concat is given total, the count of bytes actually read, not the summed
                        // chunk sizes.
                        bytes = ByteDequeUtils.concat(arrayDeque, total);
                        break;
                    }
                    offset += read;
                    total += read;
                }
                break;
            }
            Charset charset = TextEncoding.charset;
            holder.body = new String(bytes, charset);
            return AppUtils3.wrapNullableValue(holder);
        }
        // Any nonzero kind needs a ValueConverter target; its result is wrapped the same way.
        return AppUtils3.wrapNullableValue(((ValueConverter) this.target).convert(obj));
    }
}
