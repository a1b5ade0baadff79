/*
 * Implements the ChaCha block permutation over a sixteen-word int state. quarterRound mixes four
 * chosen words in place with add, xor and rotate steps, and rounds calls it in the fixed
 * column-then-diagonal order. toIntArray turns bytes into little-endian words and also builds
 * SIGMA when the class initializes.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ChaCha20Block {
    /**
     * Sixteen bytes packed by toIntArray into four little-endian ints.
     */
    public static final int[] SIGMA = toIntArray(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    // One ChaCha quarter round over the four given state words.
    public static void quarterRound(int aIndex, int bIndex, int cIndex, int dIndex, int[] state) {
        // A negative shift count keeps only its low five bits, so >>> -16 is >>> 16 and each pair
        // of shifts is a left rotation by 16, 12, 8 and then 7 bits. Every += wraps on overflow,
        // which gives the modulo 2^32 addition the mixing relies on.
        int mixD = (state[aIndex] += state[bIndex]) ^ state[dIndex];
        int rotD = state[dIndex] = mixD >>> -16 | mixD << 16;
        int sumC = state[cIndex] += rotD;
        int mixB = state[bIndex] ^ sumC;
        int rotB = state[bIndex] = mixB >>> -12 | mixB << 12;
        int sumA = state[aIndex] += rotB;
        int mixD2 = state[dIndex] ^ sumA;
        int rotD2 = state[dIndex] = mixD2 >>> -8 | mixD2 << 8;
        int sumC2 = state[cIndex] += rotD2;
        int mixB2 = state[bIndex] ^ sumC2;
        state[bIndex] = mixB2 >>> -7 | mixB2 << 7;
    }

    /**
     * Ten passes of four column and four diagonal quarter rounds make twenty rounds. The state is
     * overwritten in place and must hold at least sixteen ints.
     */
    public static void rounds(int[] state) {
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, state);
            quarterRound(1, 5, 9, 13, state);
            quarterRound(2, 6, 10, 14, state);
            quarterRound(3, 7, 11, 15, state);
            quarterRound(0, 5, 10, 15, state);
            quarterRound(1, 6, 11, 12, state);
            quarterRound(2, 7, 8, 13, state);
            quarterRound(3, 4, 9, 14, state);
        }
    }

    public static int[] toIntArray(byte[] bytes) {
        // asIntBuffer sees bytes.length / 4 ints, so any trailing one to three bytes are dropped;
        // 16 bytes give 4 ints.
        IntBuffer intBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] ints = new int[intBuffer.remaining()];
        intBuffer.get(ints);
        return ints;
    }
}
