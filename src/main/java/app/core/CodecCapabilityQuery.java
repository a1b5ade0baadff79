/*
 * Abstracts listing media codecs by index, checking whether a codec supports a format, and a
 * hardware-acceleration query.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecCapabilityQuery {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int i);

    boolean isFormatSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isHardwareAccelerated();
}
