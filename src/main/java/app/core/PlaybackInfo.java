/*
 * Binder interface that reports playback position, speed, source URI, a state wrapper and volume.
 */
package app.core;

import android.net.Uri;
import android.os.IInterface;

public interface PlaybackInfo extends IInterface {
    int getPosition();

    double getSpeed();

    Uri getSource();

    ObjectWrapper getState();

    int getVolume();
}
