package app.core;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(ConfigData configData);
}
