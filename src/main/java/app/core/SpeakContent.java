/*
 * Scoped composable that shows the speak string through ComposeLabelsKt.OutlinedField. It is held
 * as speak in TextProcessContent.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SpeakContent extends Lambda implements Function3 {

    public static final SpeakContent INSTANCE = new SpeakContent();

    public SpeakContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope scope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // Flags masked with 81 equal to 16, plus a skipping composer, keep the previous output;
        // any other combination composes the label.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        ProvidedLocal local = ThemeLocals.DEFAULT;
        ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.speak, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        return UnitValue.INSTANCE;
    }
}
