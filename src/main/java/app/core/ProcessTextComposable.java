/*
 * Shows the text-processing title string as plain Text.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class ProcessTextComposable extends Lambda implements Function2 {
    public static final ProcessTextComposable INSTANCE = new ProcessTextComposable();

    public ProcessTextComposable() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The string is resolved from resources with the composer on every run of this branch.
            // It is then passed to TextKt.Text with all optional styling arguments left null or
            // zero.
            String str = Preconditions.getString(R.string.tts_settings_text_process, composer);
            TextKt.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }
        return UnitValue.INSTANCE;
    }
}
