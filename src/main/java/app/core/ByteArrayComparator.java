package app.core;

import java.util.Comparator;

/** Orders byte arrays by length first, then by the first differing byte. */
public final class ByteArrayComparator implements Comparator<byte[]> {

    @Override
    public int compare(byte[] a, byte[] b) {
        // Shorter arrays always sort first, whatever their contents.
        if (a.length != b.length) {
            return a.length - b.length;
        } else {
            for(int i = 0; i < a.length; ++i) {
                if (a[i] != b[i]) {
                    // Bytes are compared as signed values, so 0x80 (-128) sorts before 0x7F (127).
                    return a[i] - b[i];
                }
            }

            return 0;
        }
    }
}
