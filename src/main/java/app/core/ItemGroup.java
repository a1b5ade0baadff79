/*
 * Groups parallel primary and secondary item arrays with keys and an extra value, and compares two
 * groups slot by slot.
 */
package app.core;

public final class ItemGroup {
    public final PrimaryItem[] primaryArray;
    public final SecondaryItem[] secondaryArray;
    public final ItemKeys keyHolder;
    public final Object extra;
    public final int size;

    public ItemGroup(PrimaryItem[] primaryItems, SecondaryItem[] secondaryItems, ItemKeys keys, ItemExtra extra) {
        this.primaryArray = primaryItems;
        // The secondary array is copied, but the primary array is shared with the caller, so later
        // changes to it show through.
        this.secondaryArray = (SecondaryItem[])secondaryItems.clone();
        this.keyHolder = keys;
        this.extra = extra;
        // size follows the primary array; the secondary array must be at least as long for
        // index-based calls.
        this.size = primaryItems.length;
    }

    /**
     * A null other gives false. Otherwise both arrays must match at index via AudioUtil.areEqual.
     */
    public final boolean matchesAt(ItemGroup other, int index) {
        if (other == null)
            return false;
        return AudioUtil.areEqual(this.primaryArray[index], other.primaryArray[index]) && AudioUtil.areEqual(this.secondaryArray[index], other.secondaryArray[index]);
    }

    public final boolean hasItemAt(int index) {
        return this.primaryArray[index] != null;
    }
}
