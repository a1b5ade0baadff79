package app.core;

import android.media.AudioAttributes;

public final class AudioCaptureHelper {
    /**
     * Sets which apps may capture audio played with these attributes.
     *
     * @param audioAttributes The builder to configure.
     * @param recordPart The capture policy to allow.
     */
    public static void setCapturePolicy(AudioAttributes.Builder audioAttributes, int recordPart) {
        // The policy value is passed straight to the platform builder, which needs API 29 or
        // later.
        audioAttributes.setAllowedCapturePolicy(recordPart);
    }
}
