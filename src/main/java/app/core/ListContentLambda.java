/*
 * Two-argument function capturing a string list, options and a changed-flags int, which renders
 * them through ComposeHelpers.scrollableList and returns the unit value.
 */
package app.core;

import java.util.List;

public final class ListContentLambda extends FunctionBase implements Fn2 {
    public final List<String> $items;
    public final ListOptions $options;
    public final int $$changed;

    public ListContentLambda(List<String> $items, ListOptions $options, int $$changed) {
        super(2);
        this.$items = $items;
        this.$options = $options;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Number) obj2).intValue();
        int i3 = $$changed;
        // Bit 0 is set on the captured flags before they are passed on; the int second argument is
        // only unboxed.
        ComposeHelpers.scrollableList($items, $options, composer, i3 | 1);
        return UnitValue.INSTANCE;
    }

}
