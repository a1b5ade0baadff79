/*
 * Composable that shows the custom-edit text-processing title string as plain text.
 * TextProcessContent exposes it as its title entry.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CustomEditTitleContent extends Lambda implements Function2 {

    public static final CustomEditTitleContent INSTANCE = new CustomEditTitleContent();

    public CustomEditTitleContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skipped only when the masked changed flags equal 2 and the composer is skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            TextKt.Text(Preconditions.stringResource(eltatro.T2S.R.string.tts_settings_text_process_custom_edit, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
