/*
 * Thin static wrappers: one sets whether a job needs the battery not to be low, the other gives up
 * a given audio focus request.
 */
package app.core;

import android.app.job.JobInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioHelper {

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void abandonFocusRequest(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }
}
