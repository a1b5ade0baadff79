/*
 * Compose layout step for a pager indicator. It sizes and places a single child so that its width
 * and left offset follow the current page's ColorPalette entry. When the page offset is not zero,
 * both values move toward the neighbouring entry on the side the pager is scrolling to. The pager
 * state and the index resolver are read on every layout pass.
 */
package app.core;

import androidx.compose.ui.layout.Measurable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class PagerSnapLayoutInfo extends Lambda implements Function3 {
    public final List<ColorPalette> $items;
    public final Function1<Integer, Integer> $itemsResolver;
    public final LazyListState $pagerState;

    public PagerSnapLayoutInfo(List<ColorPalette> list, Function1<? super Integer, Integer> function1, LazyListState lazyListState) {
        super(3);
        this.$items = list;
        this.$itemsResolver = (Function1<Integer, Integer>) function1;
        this.$pagerState = lazyListState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Density density = (Density) o;
        Measurable measurable = (Measurable) o1;
        long constraints = ((Constraints) o2).value;
        ResultHolder result;
        // An empty list lays out at full width and zero height and places nothing.
        if (this.$items.isEmpty()) {
            result = Layouts.layout(density, Constraints.getMaxWidth(constraints), 0, EmptyPlacement.INSTANCE);
        } else {
            // The resolved page index is capped at the last list index, so a resolver that
            // overshoots picks the last entry, e.g. 7 with 3 entries gives index 2.
            int index = Math.min(AppUtils.lastIndex(this.$items), ((Number) this.$itemsResolver.invoke(Integer.valueOf(this.$pagerState.getCurrentPage()))).intValue());
            ColorPalette current = this.$items.get(index);
            ColorPalette previous = (ColorPalette) ListUtil.getOrNull(index - 1, this.$items);
            ColorPalette next = (ColorPalette) ListUtil.getOrNull(index + 1, this.$items);
            // The sign of the offset picks the neighbour. For 0.25 with a next entry the value is
            // lerp(current, next, 0.25), and for -0.3 with a previous entry it is lerp(current,
            // previous, 0.3). With no entry on that side, or an offset of zero, the current value
            // is used.
            float fraction = ((Number) this.$pagerState.pageOffset.getValue()).floatValue();
            int width = density.roundToPx(fraction > 0.0f && next != null ? Preconditions.lerp(current.width, next.width, fraction)
                    : fraction < 0.0f && previous != null ? Preconditions.lerp(current.width, previous.width, -fraction) : current.width);
            int offset = density.roundToPx(fraction > 0.0f && next != null ? Preconditions.lerp(current.left, next.left, fraction)
                    : fraction < 0.0f && previous != null ? Preconditions.lerp(current.left, previous.left, -fraction) : current.left);
            // Min and max width are both set, so the child gets exactly the width worked out
            // above, with any height up to the parent's maximum.
            Placeable placeable = measurable.measure(AppUtils3.createConstraints(width, width, 0, Constraints.getMaxHeight(constraints)));
            // The layout fills the parent's maximum width and is never shorter than the parent's
            // minimum height.
            result = Layouts.layout(density, Constraints.getMaxWidth(constraints), Math.max(placeable.height, Constraints.getMinHeight(constraints)), new PagePlacement(placeable, offset, constraints));
        }
        return result;
    }
}
