/*
 * Joins byte arrays taken from the head of a deque into a single array of the requested total
 * size.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class ByteDequeUtils {
	
    public static final int ZERO;
    
    public ByteDequeUtils() {
    }
    
    static {
        ZERO=0;
        new ByteDequeHelper();
    }
    

    public static byte[] concat(ArrayDeque deque, int size) {
    	byte[] bArr;
    	if(deque.isEmpty()) {
            return new byte[0];
        }

        byte[] buffer = ((byte[]) deque.remove());
        int offset = buffer.length;
        // When the first array is exactly size long, it is returned itself, not copied.
        if(offset == size) {
            bArr = buffer;

            return bArr;
        }

        bArr = Arrays.copyOf(buffer, size);

        // offset now counts the missing bytes. For example, size 10 after a first array of 4
        // leaves 6, filled from the next arrays; the last one may be used only in part.
        offset = size - offset;
        while(offset > 0) {
        	buffer = (byte[])deque.remove();
            int len1 = Math.min(offset, buffer.length);
            System.arraycopy(buffer, 0, bArr, size - offset, len1);
            offset -= len1;
        }
        return bArr;
    }
}
