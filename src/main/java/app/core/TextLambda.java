/*
 * Compose content lambda that shows a captured string as text. Its third argument holds the
 * changed flags. When those flags, masked, equal 16 and the composer allows skipping, it skips to
 * the group end and emits nothing new. Otherwise it calls TextKt.show with only the string set and
 * defaults elsewhere.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TextLambda extends Lambda implements Function3 {

    public final String text;

    @Override
    public final Object invoke(Object o, Object i, Object i2) {
        ComposerScope ComposerScope = (ComposerScope) o;
        Composer composer = (Composer) i;
        int changed = ((Number) i2).intValue();

        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogTag mainTextStyle = Composables.TAG;

            String text2 = this.text;
            String string = text2;
            TextKt.show(string, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, null, null, composer, 0, 0, 65_534);
        }
        return UnitValue.INSTANCE;
    }

    public TextLambda(String s) {
        // The arity 3 matches the scope, composer and flags arguments that invoke reads.
        super(3);
        this.text = s;
    }
}
