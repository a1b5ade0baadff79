/*
 * Abstract receiver for media changes: a new URI, a playback position, a title, and a stop.
 */
package app.core;

import android.net.Uri;

public abstract class MediaEventSink extends MediaBase {

    public abstract void onUriChanged(Uri uri);

    public abstract void onPositionChanged(long time);

    public abstract void onTitleChanged(String title);

    public abstract void onStopped();

}
