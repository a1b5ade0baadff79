/*
 * Base class whose methods mostly return fixed values or do nothing. Only f queries the device: it
 * returns the network type from the telephony manager it gets through the context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public class PhoneCompat {
    public PhoneCompat(int i) {
    }

    public boolean a(Activity activity, Configuration configuration) {
        return false;
    }

    public void b(Context context) {
    }

    public int c(Context context, TelephonyManager telephonyManager) {
        // Returns the same fixed value whatever the arguments.
        return 1001;
    }

    public int d(AudioManager audioManager) {
        return 0;
    }

    public void e(Activity activity) {
    }

    public int f(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }
}
