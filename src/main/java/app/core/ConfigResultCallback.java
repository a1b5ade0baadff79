/*
 * A binder-style interface through which a ConfigData value is delivered by onResult.
 */
package app.core;

import android.os.IInterface;

public interface ConfigResultCallback extends IInterface {
    void onResult(ConfigData configData);
}
