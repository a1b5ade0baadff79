/*
 * Exposes the platform MediaCodecList count and per-index codec info through CodecSource, reports
 * support only for exactly "video/avc" whatever the capabilities, and never reports hardware
 * acceleration.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecLister implements CodecSource {
    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean isFormatSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return "video/avc".equals(mimeType);
    }

    @Override
    public final boolean isHardwareAccelerated() {
        return false;
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }
}
