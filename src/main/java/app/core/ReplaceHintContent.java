/*
 * Composable that shows the replace hint string through ComposeLabelsKt.OutlinedField. It is
 * registered as replaceHint in the static block of TextProcessContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReplaceHintContent extends Lambda implements Function2 {

    public static final ReplaceHintContent INSTANCE = new ReplaceHintContent();

    public ReplaceHintContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Redraws unless the changed flags masked with 11 equal 2 while the composer reports
        // skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ProvidedLocal local = ThemeLocals.DEFAULT;
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_replace_hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
