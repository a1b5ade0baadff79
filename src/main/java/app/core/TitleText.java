/*
 * Content lambda that shows a fixed string as text with default styling. It skips work when the
 * composer reports nothing has changed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TitleText extends Lambda implements Function2 {

    public final String text;

    public TitleText(String str) {
        super(2);
        text = str;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        if ((((Number) o1).intValue() & 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            TextAppearance appearance = TextAppearances.DEFAULT;
            // Only the text is given; every other argument is left at its default.
            Texts.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }
        return UnitValue.INSTANCE;
    }
}
