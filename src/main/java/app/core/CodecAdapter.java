/*
 * Contract for an adapter that can be prepared with codec settings and callbacks, counted, and
 * released.
 */
package app.core;

public interface CodecAdapter {
    int getCount();

    void prepare(FloatRect2 floatRect2, CodecConfig mediaCodecConfiguration, CodecOwner mediaCodecCallbackFactory, CodecCallback callback, CodecListener mediaCodecListener);

    void release();
}
