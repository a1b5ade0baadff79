package app.core;

import android.os.IInterface;

public interface ResultListenerInterface extends IInterface {
    
    void notifyResult(AdListener manager, ActivityRef factory);
}
