/*
 * Collects content entries in a SlotList by appending intervals of KeyTypeEntry records. animateTo
 * adds a run of a given count with key, type and content functions. animateValue adds one item
 * built from a fixed key and value. animateItem reuses animateTo and passes the shared
 * SlotFactories instance as the type function.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ContentSlotRegistry implements TransitionHandler {
    public final SlotList<KeyTypeEntry> slots = new SlotList<>();
    /**
     * slotsAlias points at the same list object as slots, so changes made through either one are
     * seen through both.
     */
    public final SlotList slotsAlias = this.slots;

    @Override
    public final void animateTo(int i, Function1 function1, Function1 function12, ComposableLambda4 composableLambda4) {
        this.slots.addInterval(i, new KeyTypeEntry(function1, function12, composableLambda4));
    }

    @Override
    public final void animateValue(Object obj, Object obj2, ComposableLambda4 composableLambda4) {
        ConstantLambda keyFactory;
        SlotList<KeyTypeEntry> slotList = this.slots;
        // A null key leaves the key factory null instead of wrapping null in a constant lambda.
        if (obj != null) {
            keyFactory = new ConstantLambda(obj);
        } else {
            keyFactory = null;
        }
        slotList.addInterval(1, new KeyTypeEntry(keyFactory, new ValueWrapper(obj2), ComposeLambdas.wrap(-735119482, new ContentWrapper(composableLambda4), true)));
    }

    @Override
    public final void animateItem(int i, ItemBuilder itemBuilder, ComposableLambda4 composableLambda4) {
        SlotFactories slotFactories = SlotFactories.INSTANCE;
        animateTo(i, itemBuilder, slotFactories, composableLambda4);
    }
}
