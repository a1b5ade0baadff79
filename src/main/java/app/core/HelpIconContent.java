/*
 * Composable that draws the outlined help drawable as a painter icon, labelled by the help string.
 * It backs helpIcon in TextProcessContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HelpIconContent extends Lambda implements Function2 {

    public static final HelpIconContent INSTANCE = new HelpIconContent();

    public HelpIconContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skipped only when the masked changed flags equal 2 and the composer is skipping;
        // otherwise the painter is loaded and drawn.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            String description = Preconditions.stringResource(eltatro.T2S.R.string.help, composer);
            Content.painterIcon(Painters.painterResource(eltatro.T2S.R.drawable.ic_baseline_help_outline_24, composer), description, null, 0L, composer, 8, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
