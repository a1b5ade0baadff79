/*
 * Composable that draws the back-arrow vector icon, labelled by the back string resource.
 * TextProcessContent exposes it through its backIcon field.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackIconContent extends Lambda implements Function2 {

    public static final BackIconContent INSTANCE = new BackIconContent();

    public BackIconContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Masked flags of 2 plus a skipping composer keep the previous output via skipToGroupEnd.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            Content.vectorIcon(MpegAudioUtil.arrowBackIcon(), Preconditions.stringResource(eltatro.T2S.R.string.back, composer), null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
