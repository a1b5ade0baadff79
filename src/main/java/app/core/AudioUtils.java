/*
 * Static wrappers around two platform calls: one sets a job's storage-not-low requirement, the
 * other requests audio focus and discards the result code.
 */
package app.core;

import android.app.job.JobInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioUtils {
  public static void setStorageNotLow(JobInfo.Builder builder, boolean enabled) {
    builder.setRequiresStorageNotLow(enabled);
  }

  public static void requestFocus(AudioManager manager, AudioFocusRequest request) {
    manager.requestAudioFocus(request);
  }
}
