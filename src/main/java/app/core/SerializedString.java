/*
 * Holds a non-null string and produces its escaped form as a char array. getQuotedChars escapes
 * the value into the segmented text buffer of a per-thread StringQuoter. It then joins the
 * segments into one array and caches that array in cachedChars, so later calls return the same
 * array. Equality, hash code and toString use the value alone.
 */
package app.core;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class SerializedString implements EscapableString, Serializable {
    /**
     * Null until the first getQuotedChars call.
     */
    public char[] cachedChars;
    public final String value;

    public SerializedString(String string) {
        if (string != null) {
            value = string;
            return;
        }
        throw new IllegalStateException("Null String illegal for SerializedString");
    }

    @Override
    public final char[] getQuotedChars() {
        char[] writer = cachedChars;
        if (writer == null) {
            // Each thread keeps its quoter behind a soft reference. A new quoter is made when none
            // was set or the old one was reclaimed.
            ThreadLocal<SoftReference<StringQuoter>> threadLocal = StringQuoter.CACHE;
            SoftReference<StringQuoter> sr = threadLocal.get();
            StringQuoter helper2;
            if (sr == null) {
                helper2 = null;
            } else {
                helper2 = sr.get();
            }
            if (helper2 == null) {
                helper2 = new StringQuoter();
                threadLocal.set(new SoftReference<>(helper2));
            }
            String str = value;
            CharSegmentBuffer tcr = helper2.textBuffer;
            if (tcr == null) {
                // A buffer made here has no recycler, so its first segment is the plain 1000-char
                // array below.
                tcr = new CharSegmentBuffer(null);
                helper2.textBuffer = tcr;
            }
            // Resets the buffer so that nothing from an earlier use leaks into this result.
            tcr.inputStart = -1;
            tcr.currentSize = 0;
            tcr.resultString = null;
            tcr.resultArray = null;
            if (tcr.hasSegments) {
                tcr.hasSegments = false;
                tcr.segments.clear();
                tcr.segmentSize = 0;
                tcr.currentSize = 0;
            }
            char[] cArr = tcr.currentSegment;
            if (cArr == null) {
                CharBufferPool bufferRecycler = tcr.recycler;
                if (bufferRecycler != null) {
                    int minSize = CharBufferPool.BUFFER_LENGTHS[2];
                    if (minSize < 0) minSize = 0;
                    // The array in pool slot 2 is taken out of the pool when it is large enough.
                    // Otherwise a new array of the listed length is used, and the pool is left as
                    // it was.
                    char[] pooled = bufferRecycler.buffers[2];
                    if (pooled == null || pooled.length < minSize) {
                        pooled = new char[minSize];
                    } else {
                        bufferRecycler.buffers[2] = null;
                    }
                    cArr = pooled;
                } else {
                    cArr = new char[Math.max(0, 1000)];
                }
                tcr.currentSegment = cArr;
            }
            // copy the value into the segments, escaping every char that has an escape code
            int[] escCodes = EscapeCodes.ESCAPES;
            int len = escCodes.length;
            int inPtr = 0;
            int outPtr = 0;
            int chunkLen = str.length();
            while (inPtr < chunkLen) {
                char c = str.charAt(inPtr);
                // Chars at or beyond the table length, and chars whose code is 0, are copied as
                // they are.
                if (c < len && escCodes[c] != 0) {
                    inPtr++;
                    int escCode = escCodes[c];
                    int escLen;
                    // A negative code gives a six-char escape. Only slots 1, 4 and 5 are written
                    // here, with 4 and 5 taken from the high and low four bits of c. A positive
                    // code gives a two-char escape with the code in slot 1. The remaining slots
                    // are used as quoteBuffer already holds them.
                    if (escCode < 0) {
                        char[] buf2 = helper2.quoteBuffer;
                        buf2[1] = 'u';
                        char[] HEX_CHARS = StringQuoter.HEX_DIGITS;
                        buf2[4] = HEX_CHARS[c >> 4];
                        buf2[5] = HEX_CHARS[c & 15];
                        escLen = 6;
                    } else {
                        helper2.quoteBuffer[1] = (char) escCode;
                        escLen = 2;
                    }
                    // An escape that does not fit is split across segments. With 1000-char
                    // segments, outPtr 997 and escLen 6, three chars end this segment and three
                    // start the next, leaving outPtr at 3.
                    if (outPtr + escLen > cArr.length) {
                        int i2 = cArr.length - outPtr;
                        if (i2 > 0) {
                            System.arraycopy(helper2.quoteBuffer, 0, cArr, outPtr, i2);
                        }
                        cArr = tcr.nextSegment();
                        outPtr = escLen - i2;
                        System.arraycopy(helper2.quoteBuffer, i2, cArr, 0, outPtr);
                    } else {
                        System.arraycopy(helper2.quoteBuffer, 0, cArr, outPtr, escLen);
                        outPtr += escLen;
                    }
                    continue;
                }
                // A plain char starts a new segment when the current one is full.
                if (outPtr >= cArr.length) {
                    cArr = tcr.nextSegment();
                    outPtr = 0;
                }
                cArr[outPtr] = c;
                outPtr++;
                inPtr++;
            }
            tcr.currentSize = outPtr;
            char[] cArr2 = tcr.resultArray;
            if (cArr2 == null) {
                String str2 = tcr.resultString;
                if (str2 != null) {
                    cArr2 = str2.toCharArray();
                } else {
                    int i = tcr.inputStart;
                    // inputStart was just set to -1 and the result fields to null, so the length
                    // comes from segmentSize plus the chars in the last segment.
                    if (i < 0) {
                        if (i >= 0) {
                            i = 0;
                        } else if (cArr2 != null) {
                            i = cArr2.length;
                        } else if (str2 != null) {
                            i = str2.length();
                        } else {
                            i = tcr.segmentSize + outPtr;
                        }
                        // An empty value yields the shared EMPTY array.
                        if (i < 1) {
                            cArr2 = CharSegmentBuffer.EMPTY;
                        } else {
                            cArr2 = new char[i];
                            ArrayList arrayList = tcr.segments;
                            int copied;
                            if (arrayList != null) {
                                int size = arrayList.size();
                                copied = 0;
                                for (int i4 = 0; i4 < size; i4++) {
                                    char[] cArr3 = tcr.segments.get(i4);
                                    int len2 = cArr3.length;
                                    // Earlier segments are copied whole, and the current one only
                                    // up to currentSize.
                                    System.arraycopy(cArr3, 0, cArr2, copied, len2);
                                    copied = copied + len2;
                                }
                            } else {
                                copied = 0;
                            }
                            System.arraycopy(tcr.currentSegment, 0, cArr2, copied, tcr.currentSize);
                        }
                    } else {
                        cArr2 = CharSegmentBuffer.EMPTY;
                    }
                }
                tcr.resultArray = cArr2;
            }
            cachedChars = cArr2;
            return cArr2;
        }
        return writer;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // Only another SerializedString with an equal value compares equal.
        if (o == null || o.getClass() != SerializedString.class) {
            return false;
        }
        SerializedString serializedString = (SerializedString) o;
        return value.equals(serializedString.value);
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
