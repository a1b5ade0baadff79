/*
 * Builds one AudioAttributes value when constructed, with fixed content type, flags and usage. On
 * SDK 29 and above, and again on 32 and above, it applies further settings through helper classes
 * before building.
 */
package app.core;

import android.media.AudioAttributes;

/** Representation of {@link AudioAttributes}. */
public final class AudioAttributesHolder {

    public final AudioAttributes attributes;

    public AudioAttributesHolder() {
        AudioAttributes.Builder builder =
                new AudioAttributes.Builder()
                        .setContentType(0)
                        .setFlags(0)
                        .setUsage(1);
        // The version checks keep each helper's calls off devices with a lower SDK level, and both
        // helpers run on SDK 32 or later.
        if (AndroidVersion.sdkInt >= 29) {
            AudioAttributesApi29.apply(builder, 1);
        }
        if (AndroidVersion.sdkInt >= 32) {
            AudioAttributesApi32.apply(builder, 0);
        }

        this.attributes = builder.build();
    }
}
