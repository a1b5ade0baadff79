/*
 * Defines an audio encoder contract together with the immutable value types that configure it.
 * Input and Output are passed to open, and Output picks its bit rate through a Mode subclass,
 * either constant or variable. After open, callers feed PCM bytes either as two separate channel
 * arrays or as one interleaved array, with encoded bytes written into a caller buffer and an int
 * returned from the implementation. flush and destroy follow at the end. Every operation except
 * destroy declares remote, interrupt and timeout exceptions, so implementations may fail with any
 * of those.
 */
package eltatro.audio.lame;

import android.os.RemoteException;

import java.util.concurrent.TimeoutException;

import app.core.ErrorUtils;
import app.core.StringBuilderFactory;
import app.core.StringBuilders;

public interface Encoder {
    /**
     * Base for bit rate settings; LameEncoder.open handles only ConstantBitRate and
     * VariableBitRate and throws AssertionError for anything else.
     */
    abstract class Mode {}

    final class ConstantBitRate extends Mode {

        public final int bitRate;

        /**
         * Defaults to a bit rate of 256.
         */
        public ConstantBitRate() {
            this(256);
        }

        public ConstantBitRate(int bitRate) {
            this.bitRate = bitRate;
        }

        /**
         * Equality and hash depend only on bitRate, so two instances built with 256 are equal and
         * both hash to 256.
         */
        @Override public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ConstantBitRate)) {
                return false;
            }

            ConstantBitRate that = (ConstantBitRate) o;

            if (bitRate != that.bitRate) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return bitRate;
        }

        @Override
        public String toString() {
            return StringBuilders.appendAndBuild(
                    StringBuilderFactory.create("ConstantBitRate(bitRate="),
                    bitRate,
                    ')'
            );
        }

    }

    final class VariableBitRate extends Mode {

        /**
         * The only constructor stores this in mode, so every instance carries 3.
         */
        public static final int MODE_VBR = 3;
        
        public final int mode;
        public final int meanBitRate;
        public final int minBitRate;
        public final int maxBitRate;
        public final int quality;

        /**
         * All five fields are fixed here: mode 3, mean 128, min 64, max 320, quality 4; no
         * constructor takes other values.
         */
        public VariableBitRate() {
            mode = MODE_VBR;
            meanBitRate = 128;
            minBitRate = 64;
            maxBitRate = 320;
            quality = 4;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof VariableBitRate)) {
                return false;
            }

            VariableBitRate that = (VariableBitRate) o;

            if (mode != that.mode) {
                return false;
            }
            if (meanBitRate != that.meanBitRate) {
                return false;
            }
            if (minBitRate != that.minBitRate) {
                return false;
            }
            if (maxBitRate != that.maxBitRate) {
                return false;
            }

            return quality == that.quality;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31; for the defaults the running result is 3, 221,
            // 6915, 214685, then 6655239.
            int result = mode;
            result = 31 * result + meanBitRate;
            result = 31 * result + minBitRate;
            result = 31 * result + maxBitRate;
            result = 31 * result + quality;

            return result;
        }

        @Override
        public String toString() {
            return StringBuilders.appendAndBuild(
                    StringBuilderFactory
                            .create("VariableBitRate(mode=").append(mode)
                            .append(", meanBitRate=").append(meanBitRate)
                            .append(", minBitRate=").append(minBitRate)
                            .append(", maxBitRate=").append(maxBitRate)
                            .append(", quality="),
                    quality,
                    ')'
            );
        }

    }

    final class Input {

        public final int sampleRate;

        /**
         * Defaults to an input sample rate of 44100.
         */
        public Input() {
            this(44100);
        }

        public Input(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Input)) {
                return false;
            }

            Input input = (Input) o;

            return sampleRate == input.sampleRate;
        }

        @Override
        public int hashCode() {
            return sampleRate;
        }

        @Override
        public String toString() {
            return StringBuilders.appendAndBuild(
                    StringBuilderFactory.create("Input(sampleRate="),
                    sampleRate,
                    ')'
            );
        }

    }

    final class Output {

        public final int sampleRate;
        /**
         * Holds the Mode object whose subclass LameEncoder.open reads to choose constant or
         * variable configuration.
         */
        public final Mode bitRate;
        public final int quality;
        /**
         * LameEncoder treats 1 as a one-channel input and any other value as two channels.
         */
        public final int mode;

        /**
         * Defaults: 44100, constant 256, quality 3 and mode 1, which LameEncoder opens with one
         * input channel.
         */
        public Output() {
            this(
                    44100,
                    new ConstantBitRate(),
                    3,
                    1
            );
        }

        public Output(int sampleRate, Mode bitRate, int quality, int mode) {
            this.sampleRate = sampleRate;
            this.bitRate = bitRate;
            this.quality = quality;
            this.mode = mode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof Output)) {
                return false;
            }

            Output output = (Output) o;

            if (sampleRate != output.sampleRate) {
                return false;
            }
            // bitRate is compared through a null-safe helper, so two null modes count as equal
            // here.
            if (!ErrorUtils.equalsNullSafe(bitRate, output.bitRate)) {
                return false;
            }
            if (quality != output.quality) {
                return false;
            }

            return mode == output.mode;
        }

        @Override
        public int hashCode() {
            int result = sampleRate;
            result = 31 * result + bitRate.hashCode();
            result = 31 * result + quality;
            result = 31 * result + mode;

            return result;
        }

        @Override
        public String toString() {
            return StringBuilders.appendAndBuild(
                    StringBuilderFactory
                            .create("Output(sampleRate=").append(sampleRate)
                            .append(", bitRate=").append(bitRate)
                            .append(", quality=").append(quality)
                            .append(", mode="),
                    mode,
                    ')'
            );
        }

    }

    /**
     * left and right each hold one channel as raw bytes; LameEncoder requires samples to be a
     * multiple of 2 for this method.
     */
    int encodeShort(byte[] left, byte[] right, int samples, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    /**
     * pcm holds both channels interleaved; LameEncoder requires length to be a multiple of 4 here,
     * so a length of 6 is rejected.
     */
    int encodeInterleaved(int length, byte[] pcm, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    int encodeByte(byte[] left, byte[] right, int samples, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    int encodeInterleavedByte(int length, byte[] pcm, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;
    
    int encodeInt(byte[] left, byte[] right, int samples, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    int encodeInterleavedInt(int length, byte[] pcm, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;
    
    int encodeFloat(byte[] left, byte[] right, int samples, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    int encodeInterleavedFloat(int length, byte[] pcm, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;
    
    int encodeDouble(byte[] left, byte[] right, int samples, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    int encodeInterleavedDouble(int length, byte[] pcm, byte[] buffer) throws RemoteException, InterruptedException, TimeoutException;

    /**
     * Hands b to the implementation's flush; LameEncoder throws IllegalStateException if open has
     * not run.
     */
    int flush(byte[] b) throws RemoteException, InterruptedException, TimeoutException;

    /**
     * Must come before any encode or flush call; LameEncoder closes an earlier native encoder when
     * this is called again.
     */
    void open(Input input, Output o) throws RemoteException, InterruptedException, TimeoutException;

    /**
     * Declares no checked exceptions, unlike the other operations.
     */
    void destroy();
}
