/*
 * Composable content that emits the back-arrow vector icon, described by the localized back
 * string, or keeps its previous output when nothing changed. It draws the same thing as
 * BackIconContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackButtonContent extends Lambda implements Function2 {

    public static final BackButtonContent INSTANCE = new BackButtonContent();

    public BackButtonContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the changed flags masked with 11 equal 2 and the composer reports
        // skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            String description = Preconditions.stringResource(eltatro.T2S.R.string.back, composer);
            Content.vectorIcon(MpegAudioUtil.arrowBackIcon(), description, null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
