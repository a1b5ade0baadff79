/*
 * Binder-style interface with a single onEvent callback.
 */
package app.core;

import android.os.IInterface;

public interface ExtraCallback extends IInterface {
    void onEvent();
}
