/*
 * Renders the custom-import label as an OutlinedField with a padding modifier. It is a
 * three-argument composable whose scope argument is only cast.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class ImportButtonComposable extends Lambda implements Function3 {
    public static final ImportButtonComposable INSTANCE = new ImportButtonComposable();

    public ImportButtonComposable() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope composerScope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        // Skips when the flags masked with 81 equal 16 and the composer allows skipping.
        if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The padding is built with three zero floats and passed as the field's second
            // argument, together with 48 in the flags slot, matching ExportButtonComposable apart
            // from the resource id.
            PaddingModifier padding = new PaddingModifier(2, (float) 0, (float) 0, (float) 0);
            ComposeLabelsKt.OutlinedField(R.string.tts_settings_text_process_custom_import, padding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 0, 65532);
        }
        return UnitValue.INSTANCE;
    }
}
