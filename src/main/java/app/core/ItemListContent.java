/*
 * Three-argument lambda that draws a scrolling list with one entry per string in items. It uses
 * the shared scroll state and a remembered content lambda bound to selectedItem. The list's size
 * comes from the smaller side of the constraint scope.
 */
package app.core;

import java.util.List;

public final class ItemListContent extends ArityLambda implements TriFunction {
    public final List<String> items;
    public final ItemScrollState scrollState;
    public final StateHolder<ItemInfo> selectedItem;

    public ItemListContent(List<String> list, ItemScrollState itemScrollState, StateHolder<ItemInfo> itemInfoValue) {
        super(3);
        items = list;
        scrollState = itemScrollState;
        selectedItem = itemInfoValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ConstraintScope constraintScope = (ConstraintScope) obj;
        CompositionHandle composer = (CompositionHandle) obj2;
        int intValue = ((Number) obj3).intValue();
        // When none of the bits in 14 are set, adds 4 if the composer reports the scope changed
        // and 2 if it does not.
        if ((intValue & 14) == 0) {
            intValue |= composer.changed(constraintScope) ? 4 : 2;
        }
        // Skips all work when the masked flags equal 18 and the composer is skipping.
        if ((intValue & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int size = items.size();
            // With a max width of 360 and a max height of 640, 360 is passed as both size values
            // to SizeModifier.
            float minDimension = Math.min(constraintScope.getMaxWidth(), constraintScope.getMaxHeight());
            ItemScrollState itemScrollState = scrollState;
            float r0 = minDimension;
            ScrollingList.show(size, new SizeModifier(0.0f, r0, 0.0f, minDimension, true, 5), itemScrollState, false,
                    0.0f, null, null, null, null, false,
                    LambdaFactory.remember(composer, 1486764186, new ItemContentLambda(selectedItem)), composer, 0, 6, 1016);
        }
        return UnitValue.INSTANCE;
    }
}
