/*
 * Renders the create label for the text-processing settings as an OutlinedField, given only the
 * string resource id, default arguments and the composer.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class CreateButtonComposable extends Lambda implements Function2 {
    public static final CreateButtonComposable INSTANCE = new CreateButtonComposable();

    public CreateButtonComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Same skip check as the other two-argument composables: flags masked with 11 must equal 2
        // and the composer must allow skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The key is read into a local and is not passed on to the field below.
            GroupKey key = CompositionKeys.DEFAULT;
            ComposeLabelsKt.OutlinedField(R.string.tts_settings_text_process_create, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }
        return UnitValue.INSTANCE;
    }
}
