/*
 * Content lambda for the play/pause button, showing a pause icon while the shared state says
 * playing and a play icon otherwise. Each icon gets a matching localized label as its content
 * description.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class PlayPauseIcon extends Lambda implements Function2 {

    public final FloatHolder<Boolean> playing;

    public PlayPauseIcon(ValueHolder state) {
        super(2);
        playing = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Skips drawing when the change bits show nothing new and the composer allows skipping.
        if ((((Number) o1).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            DrawableNode d;
            int i;
            // Each branch opens a replaceable group with its own key, so switching icons swaps
            // groups cleanly; the one endReplaceableGroup below closes either one.
            if ((Boolean) playing.getValue()) {
                composer.startReplaceableGroup(-267954402);
                d = Painters.fromResource(R.drawable.ic_pause_black_24dp, composer);
                i = R.string.control_pause;
            } else {
                composer.startReplaceableGroup(-267954213);
                d = Painters.fromResource(R.drawable.ic_play_arrow_black_24dp, composer);
                i = R.string.control_play;
            }
            IconKt.IconImpl(d, Preconditions.stringResource(i, composer), null, 0L, composer, 8, 12);
            composer.endReplaceableGroup();
        }
        return UnitValue.INSTANCE;
    }
}
