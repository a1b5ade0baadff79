/*
 * A two-argument callback that calls ItemListKt.ItemList again with the captured list, sorter,
 * matcher, order flag, options and two ints, taking the fn0 from its first argument.
 */
package app.core;

import java.util.List;

public final class ScreenUpdateScope extends ev2 implements e62 {

    public ScreenUpdateScope(List<String> list, Context2 sorter, ChangeTextSource changeTextSource, boolean z, ItemInfo itemInfo, int i, int i2) {
        super(2);
        this.items = list;
        this.sorter = sorter;
        this.matcher = changeTextSource;
        this.ascending = z;
        this.options = itemInfo;
        this.startIndex = i;
        this.endIndex = i2;
    }

    public final int startIndex;

    public final int endIndex;

    public final List<String> items;

    public final Context2 sorter;

    public final ChangeTextSource matcher;

    public final boolean ascending;

    public final ItemInfo options;

    @Override
    public final Object i0(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // startIndex goes in with bit 0 forced on, so 4 becomes 5 and 5 stays 5.
        ItemListKt.ItemList(this.items, this.sorter, this.matcher, this.ascending, this.options, (fn0) obj, this.startIndex | 1, this.endIndex);
        return he6.a;
    }
}
