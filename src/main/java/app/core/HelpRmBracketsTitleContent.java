/*
 * Scoped composable that shows the remove-brackets help template title through
 * ComposeLabelsKt.OutlinedField. helpRmBracketsTitle in TextProcessContent wraps it.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class HelpRmBracketsTitleContent extends Lambda implements Function3 {

    public static final HelpRmBracketsTitleContent INSTANCE = new HelpRmBracketsTitleContent();

    public HelpRmBracketsTitleContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope scope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // Example: changed 16 masked with 81 stays 16, so with a skipping composer the old output
        // is kept. Any other masked value composes the label.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        ProvidedLocal local = ThemeLocals.DEFAULT;
        ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.tts_settings_text_process_custom_edit_help_template_rm_brackets_title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        return UnitValue.INSTANCE;
    }
}
