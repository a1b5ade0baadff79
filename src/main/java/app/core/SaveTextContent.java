/*
 * Composable that shows only the save label through ComposeLabelsKt.OutlinedField, without an
 * icon. It is held as saveText in TextProcessContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveTextContent extends Lambda implements Function2 {

    public static final SaveTextContent INSTANCE = new SaveTextContent();

    public SaveTextContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Redraws unless the masked changed flags equal 2 and the composer is skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ProvidedLocal local = ThemeLocals.DEFAULT;
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.save, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
