/*
 * partialCheck validates bytes[index, limit) as the continuation of earlier input. A nonzero state
 * holds the lead bytes of a sequence cut off at the previous chunk's end, and that sequence is
 * completed first. The call returns 0 when the range ends on a character boundary, -1 for
 * malformed input, or a new nonzero state for a trailing incomplete sequence, to be passed to the
 * next call. decodeString converts a range to chars in one pass and throws on malformed or
 * truncated sequences.
 */
package app.core;

/**
 * UTF-8 validation with carried partial state, and decoding of byte ranges to strings.
 */
public final class Utf8Codec extends Utf8Decoder {

    @Override
    public final int partialCheck(int state, int index, int limit, byte[] bytes) {
        int malformed = -1;
        // With a carried state but an empty range, the state passes through unchanged.
        if (state != 0) {
            if (index >= limit) {
                return state;
            }
            // Finish the sequence left incomplete by the previous chunk.
            byte byte1 = (byte) state;
            int next;
            // A lead below -32 (0xE0) starts a two-byte sequence. Leads below -62 (0xC2) would be
            // overlong forms or continuation bytes, so they are rejected.
            if (byte1 < -32) {
                if (byte1 < -62) {
                    return -1;
                }
                next = index + 1;
                // As signed bytes, continuation bytes run from -128 to -65 (0x80 to 0xBF), so
                // anything above -65 is not one.
                if (bytes[index] > -65) {
                    return -1;
                }
            } else if (byte1 < -16) {
                // The lead byte is sign-extended when packed, so XOR clears the upper bits. As a
                // result, ~(state >> 8) is 0 when only the lead was stored, and state >> 16 is 0
                // when only two bytes were.
                byte byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    int afterByte2 = index + 1;
                    byte2 = bytes[index];
                    if (afterByte2 >= limit) {
                        return Utf8States.incompleteStateFor(byte1, byte2);
                    }
                    index = afterByte2;
                }
                // After 0xE0 the second byte must be at least 0xA0, which excludes overlong forms.
                // After 0xED it must be below 0xA0, which excludes surrogates.
                if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else {
                int byte2 = (byte) ~(state >> 8);
                int byte3;
                if (byte2 == 0) {
                    int afterByte2 = index + 1;
                    byte2 = bytes[index];
                    if (afterByte2 >= limit) {
                        return Utf8States.incompleteStateFor(byte1, byte2);
                    }
                    index = afterByte2;
                    byte3 = 0;
                } else {
                    byte3 = state >> 16;
                }
                if (byte3 == 0) {
                    int afterByte3 = index + 1;
                    byte readByte3 = bytes[index];
                    if (afterByte3 >= limit) {
                        // A chunk ending after three of four bytes packs all three into the state.
                        // A lead above -12 (0xF4) or a non-continuation byte returns -1 instead.
                        return byte1 <= -12 && byte2 <= -65 && readByte3 <= -65 ? byte2 << 8 ^ byte1 ^ readByte3 << 16 : malformed;
                    }
                    index = afterByte3;
                    byte3 = readByte3;
                }
                if (byte2 > -65) {
                    return -1;
                }
                byte2 += 112;
                // Adding 112 and putting the lead's low nibble in the top bits rejects several
                // cases in one shift. It catches leads above 0xF4, F0 followed by 80 to 8F
                // (overlong), and F4 followed by 90 to BF (above U+10FFFF). For example, F0 90
                // gives 0 and passes.
                if (byte2 + (byte1 << 28) >> 30 != 0 || byte3 > -65) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            }
            index = next;
        }

        // Skip leading ASCII bytes.
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        // Any non-ASCII byte from here on goes through the general loop, which also skips ASCII
        // one byte at a time.
        if (index < limit) {
            while (index < limit) {
                int next = index + 1;
                byte lead = bytes[index];
                if (lead < 0) {
                    if (lead >= -32) {
                        if (lead < -16) {
                            // A three-byte lead needs next and next+1 inside the range. Otherwise
                            // the incomplete-state path below runs.
                            if (next < limit - 1) {
                                int afterSecond = next + 1;
                                byte second = bytes[next];
                                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                                    index = afterSecond + 1;
                                    if (bytes[afterSecond] > -65) {
                                        return malformed;
                                    }
                                    continue;
                                }
                                return malformed;
                            }
                        } else if (next < limit - 2) {
                            int afterSecond = next + 1;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                if (second + (lead << 28) >> 30 == 0) {
                                    int afterThird = afterSecond + 1;
                                    if (bytes[afterSecond] <= -65) {
                                        index = afterThird + 1;
                                        if (bytes[afterThird] > -65) {
                                            return malformed;
                                        }
                                        continue;
                                    }
                                    return malformed;
                                }
                            }
                            return malformed;
                        }
                        // Sequence runs past the limit: report its partial state.
                        return Utf8States.incompleteStateAt(bytes, next, limit);
                    }
                    if (next >= limit) {
                        // A lone trailing two-byte lead becomes the state itself, so 0xC3 returns
                        // -61. Even a stray continuation byte is returned this way and is then
                        // rejected on the next call by the -62 check.
                        return lead;
                    }
                    if (lead < -62) {
                        return malformed;
                    }
                    index = next + 1;
                    if (bytes[next] > -65) {
                        return malformed;
                    }
                } else {
                    index = next;
                }
            }
        }
        // 0 means the range ended on a character boundary.
        return 0;
    }

    @Override
    public final String decodeString(byte[] bytes, int index, int size) {
        try {
            int length = bytes.length;
            // ORing index, size and the remaining length is negative if any of them is, so one
            // test covers all three bounds. For example, length 10, index 8 and size 5 give 10 - 8
            // - 5 = -3.
            if ((index | size | length - index - size) < 0) {
                throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                        Integer.valueOf(length), Integer.valueOf(index), Integer.valueOf(size)));
            }
            int limit = index + size;
            // size chars always suffice, since each byte yields at most one char and a four-byte
            // sequence yields two.
            char[] chars = new char[size];
            int count = 0;

            // Fast path for leading ASCII bytes.
            while (index < limit) {
                byte b = bytes[index];
                if (b < 0) {
                    break;
                }
                index++;
                chars[count] = (char) b;
                count++;
            }

            outer:
            while (index < limit) {
                int next = index + 1;
                byte b = bytes[index];
                if (b >= 0) {
                    int nextCount = count + 1;
                    chars[count] = (char) b;
                    index = next;
                    // The inner loop copies a run of ASCII without going back through the
                    // multibyte checks.
                    while (true) {
                        count = nextCount;
                        if (index >= limit) {
                            continue outer;
                        }
                        byte b1 = bytes[index];
                        if (b1 < 0) {
                            continue outer;
                        }
                        index++;
                        nextCount = count + 1;
                        chars[count] = (char) b1;
                    }
                }
                if (b < -32) {
                    if (next >= limit) {
                        throw MalformedUtf8Exception.invalidUtf8();
                    }
                    index = next + 1;
                    int nextCount = count + 1;
                    byte b1 = bytes[next];
                    if (b < -62 || Utf8DecodeUtil.isNotTrailingByte(b1)) {
                        throw MalformedUtf8Exception.invalidUtf8();
                    }
                    // For example, bytes -61 and -87 (0xC3 0xA9) give (3 << 6) | 0x29 = 0xE9.
                    chars[count] = (char) ((b & 0x1f) << 6 | b1 & 0x3f);
                    count = nextCount;
                    continue;
                }
                if (b < -16) {
                    // Truncated three-byte sequences throw here before any of their bytes are
                    // read.
                    if (next >= limit - 1) {
                        throw MalformedUtf8Exception.invalidUtf8();
                    }
                    int third = next + 1;
                    Utf8DecodeUtil.handleThreeBytes(b, bytes[next], bytes[third], chars, count);
                    index = third + 1;
                    count++;
                    continue;
                }
                if (next >= limit - 2) {
                    throw MalformedUtf8Exception.invalidUtf8();
                }
                int third = next + 1;
                int fourth = third + 1;
                // Four-byte sequences produce a surrogate pair.
                Utf8DecodeUtil.handleFourBytes(b, bytes[next], bytes[third], bytes[fourth], chars, count);
                count += 2;
                index = fourth + 1;
            }
            return new String(chars, 0, count);
        } catch (Throwable thrown) {
            // Every throwable, including MalformedUtf8Exception, is rethrown as the same object
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
