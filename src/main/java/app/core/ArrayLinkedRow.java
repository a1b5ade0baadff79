/*
 * Stores one sparse row of a linear system as (variable id, coefficient) pairs in three parallel
 * arrays. The pairs are chained through nextIndices into a singly linked list kept in ascending id
 * order. addVariable and setVariable find the insertion point by walking from head. They then take
 * a slot from tail, reuse a freed slot marked with id -1, or double the capacity. Coefficients
 * within ±0.001 are never kept by addVariable, so a 0 from getValueOf means the variable is
 * absent. Each insert and removal adjusts the variable's usageCount and calls addToRow or
 * removeFromRow with system. substitute combines getValueOf, removeVariable and addVariable to
 * eliminate one variable.
 */
package app.core;

import java.util.Arrays;

public final class ArrayLinkedRow implements LinearRow.Row {

    /**
     * Owner passed to addToRow and removeFromRow, so each variable can track which rows use it.
     */
    public final LinearRow system;
    /**
     * Its variables array is indexed by variable id and turns stored ids back into SolverVariable
     * objects.
     */
    public final VariableCache cache;
    /**
     * Number of linked entries. Every walk also stops after size steps as a bound.
     */
    public int size = 0;
    /**
     * Mirrors the array length and is doubled together with the three arrays when no slot is free.
     */
    public int capacity = 8;
    /**
     * A slot holding -1 was freed by removeVariable and can be reused.
     */
    public int[] variableIds = new int[8];
    /**
     * Slot of the next entry in id order, or -1 at the end of the list.
     */
    public int[] nextIndices = new int[8];
    public float[] values = new float[8];
    /**
     * First slot of the list, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * While not full, this is the highest slot handed out so far, and the next new entry goes to
     * tail + 1. Once full, it is the slot tried first for reuse.
     */
    public int tail = -1;
    /**
     * Set once tail reaches the end of the arrays. From then on, free slots are found through tail
     * or by scanning for id -1.
     */
    public boolean full = false;

    public ArrayLinkedRow(LinearRow system, VariableCache cache) {
        this.system = system;
        this.cache = cache;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void addVariable(SolverVariable var, float amount, boolean removeOld) {
        // Tiny amounts are dropped, so the row never stores near-zero noise.
        if (amount > -0.001f && amount < 0.001f) {
            return;
        }

        int current = this.head;
        // Empty row: the entry goes to slot 0 and becomes the whole list.
        if (current == -1) {
            this.head = 0;
            this.values[0] = amount;
            this.variableIds[0] = var.id;
            this.nextIndices[0] = -1;
            var.usageCount++;
            var.addToRow(this.system);
            this.size++;
            if (!this.full) {
                this.tail++;
                int ltail = this.tail;
                int[] ids = this.variableIds;
                if (ltail >= ids.length) {
                    this.full = true;
                    this.tail = ids.length - 1;
                }
            }
            return;
        }

        // last entry with a smaller id; entries are kept sorted by id
        int lastIdx = -1;
        int traversalCount = 0;
        for (; current != -1 && traversalCount < this.size; ) {
            int nextVar = this.variableIds[current];
            if (nextVar == var.id) {
                // Example: an existing 0.5 plus -0.5005 gives -0.0005, which snaps to 0 and
                // removes the entry.
                float newVal = this.values[current] + amount;
                if (newVal > -0.001f && newVal < 0.001f) {
                    newVal = 0.0f;
                }
                this.values[current] = newVal;
                if (newVal == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        this.nextIndices[lastIdx] = this.nextIndices[current];
                    }
                    if (removeOld) {
                        var.removeFromRow(this.system);
                    }
                    if (this.full) {
                        this.tail = current;
                    }
                    var.usageCount--;
                    this.size--;
                }
                return;
            }
            // Because entries are sorted, the last entry seen with a smaller id is the predecessor
            // for a new insert. If it stays -1, the new entry becomes head.
            if (nextVar < var.id) {
                lastIdx = current;
            }
            current = this.nextIndices[current];
            traversalCount++;
        }

        // Picks a free slot. While not full, this is the slot after tail. When full, tail is used
        // only if its id is -1; otherwise the code scans for any -1 slot, and grows the arrays if
        // none is found.
        int availableIndex = this.tail;
        if (this.full) {
            int tailVal = this.variableIds[this.tail];
            if (tailVal != -1) {
                availableIndex = this.variableIds.length;
            }
        } else {
            availableIndex = this.tail + 1;
        }


        // A scan can only succeed when fewer entries are live than there are slots.
        if (availableIndex >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int i = 0; i < this.variableIds.length; i++) {
                if (this.variableIds[i] == -1) {
                    availableIndex = i;
                    break;
                }
            }
        }

        int[] arr = this.variableIds;
        // No free slot: the new entry goes to the old length, capacity doubles, and tail is set so
        // the increment below lands on that slot. Example: with all 8 slots used, the ninth entry
        // goes to slot 8 of a 16-slot array and tail becomes 8.
        if (availableIndex >= arr.length) {
            availableIndex = arr.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = availableIndex - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }

        this.variableIds[availableIndex] = var.id;
        this.values[availableIndex] = amount;
        int[] nexts = this.nextIndices;
        // Splices the slot in after its predecessor, or in front of head when there is none.
        if (lastIdx != -1) {
            nexts[availableIndex] = nexts[lastIdx];
            nexts[lastIdx] = availableIndex;
        } else {
            nexts[availableIndex] = this.head;
            this.head = availableIndex;
        }

        var.usageCount++;
        var.addToRow(this.system);
        this.size++;
        if (!this.full) {
            this.tail++;
        }

        // Reaching the array end switches to full mode with tail on the last slot.
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }

    }

    @Override
    public final SolverVariable getVariableAt(int index) {
        int i = 0;
        int current = this.head;
        for (; current != -1 && i < this.size; ) {
            if (i == index) {
                return ((SolverVariable[]) this.cache.variables)[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            i++;
        }
        return null;
    }

    @Override
    public final void clear() {
        int i = 0;
        int current = this.head;
        for (; current != -1 && i < this.size; ) {
            int varId = this.variableIds[current];
            SolverVariable var = ((SolverVariable[]) this.cache.variables)[varId];
            if (var != null) {
                var.removeFromRow(this.system);
            }
            current = this.nextIndices[current];
            i++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public final boolean containsVariable(SolverVariable var) {
        if (this.head == -1) return false;
        int i = 0;
        int current = this.head;
        for (; current != -1 && i < this.size; ) {
            if (this.variableIds[current] == var.id) {
                return true;
            }
            current = this.nextIndices[current];
            i++;
        }
        return false;
    }

    @Override
    public final void negate() {
        int current = this.head;
        int i = 0;
        for (; current != -1 && i < this.size; ) {
            this.values[current] = this.values[current] * -1.0f;
            current = this.nextIndices[current];
            i++;
        }
    }

    @Override
    public final float getValueAt(int index) {
        int i = 0;
        int current = this.head;
        for (; current != -1 && i < this.size; ) {
            if (i == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            i++;
        }
        return 0.0f;
    }

    @Override
    public final float substitute(LinearRow equation, boolean removeOld) {
        SolverVariable v = equation.variable;
        float amount = getValueOf(v);
        removeVariable(v, removeOld);
        LinearRow.Row row = equation.row;

        // count is read once, and this loop changes only this row, not the other one.
        for (int i = 0, count = row.size(); i < count; i++) {
            SolverVariable nv = row.getVariableAt(i);
            float val = row.getValueOf(nv);
            float modifiedAmount = val * amount;
            addVariable(nv, modifiedAmount, removeOld);
        }
        return amount;
    }

    @Override
    public final void setVariable(SolverVariable var, float val) {
        int current;
        if (val == 0.0f) {
            removeVariable(var, true);
            return;
        }
        current = this.head;
        if (current == -1) {
            this.head = 0;
            this.values[0] = val;
            this.variableIds[0] = var.id;
            this.nextIndices[0] = -1;
            var.usageCount++;
            var.addToRow(this.system);
            this.size++;
            if (!this.full) {
                this.tail++;
                int ltail = this.tail;
                int[] arr = this.variableIds;
                if (ltail >= arr.length) {
                    this.full = true;
                    this.tail = arr.length - 1;
                }
            }
            return;
        }
        // last entry with a smaller id; entries are kept sorted by id
        int lastIdx = -1;
        int i = 0;
        for (; current != -1 && i < this.size; ) {
            int id = this.variableIds[current];
            if (id == var.id) {
                // For an existing entry only the value changes; usageCount and row membership stay
                // the same.
                this.values[current] = val;
                return;
            }
            if (id < var.id) {
                lastIdx = current;
            }
            current = this.nextIndices[current];
            i++;
        }

        int availableIndex = this.tail;
        if (this.full) {
            int tailVal = this.variableIds[this.tail];
            if (tailVal != -1) {
                availableIndex = this.variableIds.length;
            }
        } else {
            availableIndex = this.tail + 1;
        }

        if (availableIndex >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int j = 0; j < this.variableIds.length; j++) {
                int idx = this.variableIds[j];
                if (idx == -1) {
                    availableIndex = j;
                    break;
                }
            }
        }

        int[] arr = this.variableIds;
        if (availableIndex >= arr.length) {
            availableIndex = arr.length;
            int newCapacity = this.capacity * 2;
            this.capacity = newCapacity;
            this.full = false;
            this.tail = availableIndex - 1;
            this.values = Arrays.copyOf(this.values, newCapacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }

        this.variableIds[availableIndex] = var.id;
        this.values[availableIndex] = val;
        int[] nexts = this.nextIndices;
        if (lastIdx != -1) {
            nexts[availableIndex] = nexts[lastIdx];
            nexts[lastIdx] = availableIndex;
        } else {
            nexts[availableIndex] = this.head;
            this.head = availableIndex;
        }

        var.usageCount++;
        var.addToRow(this.system);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        // Here, holding as many entries as there are slots also marks the row full.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }

        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }

    }

    @Override
    public final float getValueOf(SolverVariable var) {
        int i = 0;
        int current = this.head;
        for (; current != -1 && i < this.size; ) {
            if (this.variableIds[current] == var.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            i++;
        }
        return 0.0f;
    }

    @Override
    public final float removeVariable(SolverVariable var, boolean removeOld) {
        int current = this.head;
        if (current == -1) return 0.0f;
        int i = 0;
        int prev = -1;
        for (; current != -1 && i < this.size; ) {
            int varId = this.variableIds[current];
            if (varId == var.id) {
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    this.nextIndices[prev] = this.nextIndices[current];
                }
                if (removeOld) {
                    var.removeFromRow(this.system);
                }
                var.usageCount--;
                this.size--;
                this.variableIds[current] = -1;
                // When full, the freed slot becomes the next slot tried, and its id of -1 lets the
                // next insert take it.
                if (this.full) {
                    this.tail = current;
                }
                return this.values[current];
            }
            prev = current;
            current = this.nextIndices[current];
            i++;
        }
        return 0.0f;
    }

    @Override
    public final void divideBy(float val) {
        int current = this.head;
        int i = 0;
        for (; current != -1 && i < this.size; ) {
            this.values[current] = this.values[current] / val;
            current = this.nextIndices[current];
            i++;
        }
    }

    @Override
    public final String toString() {
        String msg = "";
        int current = this.head;
        int i = 0;
        for (; current != -1 && i < this.size; i++) {
            msg += " -> ";
            msg += this.values[current] + " : ";
            msg += ((SolverVariable[]) this.cache.variables)[this.variableIds[current]];
            current = this.nextIndices[current];
        }
        return msg;
    }

}
