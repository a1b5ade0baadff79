/*
 * Composable that emits only the done-drawable save icon, described by the save string. It backs
 * saveIcon in TextProcessContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveIconContent extends Lambda implements Function2 {

    public static final SaveIconContent INSTANCE = new SaveIconContent();

    public SaveIconContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Masked changed flags of 2 plus a skipping composer keep the previous icon.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            String description = Preconditions.stringResource(eltatro.T2S.R.string.save, composer);
            Content.painterIcon(Painters.painterResource(eltatro.T2S.R.drawable.ic_done_black_24dp, composer), description, null, 0L, composer, 8, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
