/*
 * Composable content lambda that renders tag as text, or skips its group when the composer reports
 * that nothing it depends on changed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableContent5 extends Lambda implements TriFunction {
    public final int flags;
    public final String tag;

    public ComposableContent5(int i, String str) {
        super(3);
        this.tag = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope cs = (ComposerScope) obj;
        ComposeContext composer = (ComposeContext) obj2;
        // Example: a change mask of 16 gives 16 & 81 = 16, so a composer that can skip does so; 17
        // gives 17 and the text is drawn. (flags >> 9) & 14 forwards the tag's change bits to the
        // text call.
        if ((((Number) obj3).intValue() & 81) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogTag logTag = Composables.localValue;
            TextComposable.text(this.tag, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, (this.flags >> 9) & 14, 0, 65534);
        }
        return UnitValue.INSTANCE;
    }
}
