/*
 * Composable content lambda keyed by an index: 0 shows PaletteSection, 1 shows ColorDetails and
 * any other index emits an empty group, all reading the same held ItemInfo.
 */
package app.core;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda2 extends Lambda implements Function4 {
    public final ValueHolder<ItemInfo> content;

    public ContentLambda2(ValueHolder<ItemInfo> valueHolder) {
        super(4);
        this.content = valueHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Marker2 markerScope = (Marker2)obj;
        int intValue = ((Number)obj2).intValue();
        Composer composer = (Composer)obj3;
        int intValue2 = ((Number)obj4).intValue();
        int i = intValue2;
        // When the caller passed no change state for the index, ask the composer whether it
        // changed and record 32 if it did or 16 if not.
        if ((intValue2 & 112) == 0) {
            i = intValue2 | (composer.changed(intValue) ? 32 : 16);
        }
        // When this flag check matches and the composer is skipping, the body is skipped and the
        // earlier output is kept.
        if ((i & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogTag logTag = Composables.logTag;
            if (intValue == 0) {
                composer.startReplaceableGroup(2139812694);
                ColorPaletteKt.PaletteSection(this.content, composer, 6);
            } else if (intValue != 1) {
                composer.startReplaceableGroup(2139812780);
            } else {
                composer.startReplaceableGroup(2139812743);
                ColorPaletteKt.ColorDetails(this.content, composer, 6);
            }
            // Each branch opens exactly one replaceable group with its own key, so this single end
            // call keeps the groups balanced.
            composer.endReplaceableGroup();
        }
        return UnitValue.INSTANCE;
    }
}
