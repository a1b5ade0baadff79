/*
 * Action that opens a playback source and then closes the screen: the path comes from the path
 * field of a PathPlaybackDevice or from getPath otherwise, is resolved and passed to the
 * fragment's launch; any exception is printed and the activity finishes either way.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class OpenFileAndFinish extends Lambda implements Action0 {
    public final TtsErrorFragment activity;
    public final PlaybackDevice fileSource;

    public OpenFileAndFinish(TtsErrorFragment textEditActivity, PlaybackDevice playbackDevice) {
        super(0);
        this.activity = textEditActivity;
        this.fileSource = playbackDevice;
    }

    @Override
    public final Object run() {
        try {
            activity.launch(PackageUtils.resolve(fileSource instanceof PathPlaybackDevice ? ((PathPlaybackDevice) fileSource).path : fileSource.getPath()), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.requireActivity().finish();
        return UnitValue.INSTANCE;
    }
}
