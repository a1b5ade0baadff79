/*
 * Support base subclass whose constructor creates a Handler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends MainHandlerSupport.Base {
    public MainThreadHandler() {
        new Handler(Looper.getMainLooper());
    }
}
