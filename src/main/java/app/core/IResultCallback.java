package app.core;

import android.os.IInterface;

/**
 * Binder interface that receives a ConfigData result.
 */
public interface IResultCallback extends IInterface {
    void onResult(ConfigData arg0);
}
