/*
 * Stores ints in an array-backed binary heap whose smallest value sits at index 0, with a parallel
 * handles array. positions maps each live handle to its heap index. For unused handles it instead
 * holds the next free handle, forming a free list that starts at freeSlot. swap keeps the values,
 * handles and positions arrays in step, and insert grows storage by doubling before sifting the
 * new value up.
 */
package app.core;

import kotlin.collections.ArraysKt;

// Min-heap of ints; insert returns a handle whose heap index is kept in positions.
public final class IntHeap {
    /**
     * Number of entries in the heap; values and handles are valid only in indexes 0 to size-1.
     */
    public int size;
    /**
     * Head of the free-handle list; the next free handle is positions[freeSlot].
     */
    public int freeSlot;
    public int[] values = new int[16];
    public int[] handles = new int[16];
    public int[] positions;

    public IntHeap() {
        this.positions = new int[16];
        // Builds the initial free chain 0→1→2→…→16, so the first inserts get handles 0, 1, 2 in
        // order.
        for (int slot = 0; slot < 16; slot++) {
            this.positions[slot] = slot + 1;
        }
    }

    public final void swap(int first, int second) {
        int[] heapValues = this.values;
        int[] heapHandles = this.handles;
        int[] heapPositions = this.positions;
        int value = this.values[first];
        heapValues[first] = heapValues[second];
        heapValues[second] = value;
        int handle = heapHandles[first];
        heapHandles[first] = heapHandles[second];
        heapHandles[second] = handle;
        // Both handles' positions are rewritten after the swap so that a handle still locates its
        // value after sifting.
        heapPositions[this.handles[first]] = first;
        heapPositions[this.handles[second]] = second;
    }

    public final int insert(int value) {
        int needed = this.size + 1;
        int[] oldValues = this.values;
        // Values and handles double together when full; for example, the 17th insert grows both
        // from 16 to 32.
        if (needed > oldValues.length) {
            int[] grownValues = new int[(oldValues.length * 2)];
            int[] grownHandles = new int[(oldValues.length * 2)];
            ArraysKt.copyInto(oldValues, grownValues, 0, 0, oldValues.length);
            ArraysKt.copyInto(this.handles, grownHandles, 0, 0, this.handles.length);
            this.values = grownValues;
            this.handles = grownHandles;
        }
        int index = this.size;
        this.size = index + 1;
        // When the free list is exhausted (freeSlot equals the length), positions doubles. The new
        // upper half keeps the slot+1 chain, so with length 16 the next free handles become 16,
        // 17, 18 and so on, while the copied lower half keeps existing mappings.
        if (this.freeSlot >= this.positions.length) {
            int[] grownPositions = new int[(this.positions.length * 2)];
            for (int slot = 0; slot < grownPositions.length; slot++) {
                grownPositions[slot] = slot + 1;
            }
            ArraysKt.copyInto(this.positions, grownPositions, 0, 0, this.positions.length);
            this.positions = grownPositions;
        }
        int handle = this.freeSlot;
        // Pops the head of the free list before positions[handle] is overwritten with the heap
        // index.
        this.freeSlot = this.positions[this.freeSlot];
        this.values[index] = value;
        this.handles[index] = handle;
        this.positions[handle] = index;
        int inserted = this.values[index];
        while (index > 0) {
            // Parent index; for example, index 5 gives ((5+1)>>1)-1 = 2, the same as (5-1)/2.
            int parent = ((index + 1) >> 1) - 1;
            // Sifting stops at a parent that is less than or equal, so an equal value does not
            // move above an existing one.
            if (this.values[parent] <= inserted) {
                break;
            }
            swap(parent, index);
            index = parent;
        }
        // The returned handle stays valid across later swaps because swap updates positions.
        return handle;
    }
}
