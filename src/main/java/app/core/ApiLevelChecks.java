/*
 * Holds one flag that is true when the device runs API level O_MR1 or newer.
 */
package app.core;

import android.os.Build;

public interface ApiLevelChecks {
    boolean OREO_MR1_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
