/*
 * Binds the JNI entry points of the lame-jni library, which is loaded when the class is first
 * initialized. create returns a long handle that each other method takes as its first argument.
 * LameEncoder calls the setters and initParams after create, then the encode methods and flush,
 * and close last. The class is package-private, so only this package can call it.
 */
package eltatro.audio.lame;

class Native {
    static {
        System.loadLibrary("lame-jni");
    }

    public static native long create();
    public static native void setInput(long lame, int sampleRate, int channels);
    public static native void setOutputVbr(long lame, int outputSampleRate, int mode, int meanBitRate, int minBitRate, int maxBitRate, int vbrQuality, int quality, int outputMode);
    public static native void setOutputCbr(long lame, int outputSampleRate, int bitRate, int quality, int outputMode);
    public static native int initParams(long lame);
    /**
     * LameEncoder passes its two channel arrays, the count and the output buffer in this order.
     */
    public static native int encode(long l, byte[] le, byte[] re, int n, byte[] b);
    public static native int encodeInterleaved(long l, byte[] iv, int n, byte[] b);
    public static native int encodeByte(long l, byte[] le, byte[] re, int n, byte[] b);
    public static native int encodeInterleavedByte(long l, byte[] iv, int n, byte[] b);
    public static native int encodeInt(long l, byte[] le, byte[] re, int n, byte[] b);
    public static native int encodeInterleavedInt(long l, byte[] iv, int n, byte[] b);
    public static native int encodeFloat(long l, byte[] le, byte[] re, int n, byte[] b);
    public static native int encodeInterleavedFloat(long l, byte[] iv, int n, byte[] b);
    public static native int encodeDouble(long l, byte[] le, byte[] re, int n, byte[] b);
    public static native int encodeInterleavedDouble(long l, byte[] iv, int n, byte[] b);
    public static native int flush(long l, byte[] b);
    public static native void close(long please);
}
