/*
 * Shows the text-processing create string as plain Text, after looking the string up from
 * resources with the composer.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class CreateTextComposable extends Lambda implements Function2 {
    public static final CreateTextComposable INSTANCE = new CreateTextComposable();

    public CreateTextComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Unlike CreateButtonComposable, this resolves the resource id to a string first and
            // hands that string to TextKt.Text with null or zero styling arguments.
            TextKt.Text(Preconditions.getString(R.string.tts_settings_text_process_create, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }
        return UnitValue.INSTANCE;
    }
}
