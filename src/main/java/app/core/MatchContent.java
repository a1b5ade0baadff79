/*
 * Composable label for the match field that passes the match string resource to
 * ComposeLabelsKt.OutlinedField. It is registered as match in TextProcessContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MatchContent extends Lambda implements Function2 {

    public static final MatchContent INSTANCE = new MatchContent();

    public MatchContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Masked changed flags of 2 and a skipping composer skip the label; in any other case it
        // is redrawn.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ProvidedLocal local = ThemeLocals.DEFAULT;
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_match, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
