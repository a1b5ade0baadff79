/*
 * Immutable list of more than 32 elements stored as a 32-way trie of full leaves plus a tail array
 * holding the last 1 to 32 elements. Each update copies only the nodes on the path it changes and
 * returns a new vector that shares every other node. A shift of 0 means the root is a single leaf,
 * and each further 5 bits of shift add one trie level. Inserts and removals inside the trie push
 * elements across leaves through a ValueBox carry. Bulk removal goes through VectorBuilder.
 */
package app.core;

import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector<E> extends PersistentListBase<E> {
    public final int size;
    /**
     * Bits of the index consumed above the leaf level; for example, 5 means root entries are
     * leaves and the trie holds up to 32 of them.
     */
    public final int shift;
    public final Object[] root;
    public final Object[] tail;

    public PersistentVector(Object[] root, Object[] tail, int size, int shift) {
        super();
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;
        // Sizes of 32 or fewer are rejected, because the tail alone could hold them.
        if (!(getSize() > 32)) {
            String message = StringBuilderFactory.create("Trie-based persistent vector should have at least 33 elements, got ").append(getSize()).toString();
            throw new IllegalArgumentException(message.toString());
        }
    }

    public final VectorBuilder<E> newBuilder() {
        return new VectorBuilder<>(this, this.root, this.tail, this.shift);
    }

    @Override
    public final E get(int index) {
        IndexChecks.checkIndex(index, getSize());
        Object[] node;
        // Indexes at or past tailOffset are read straight from the tail without walking the trie.
        if (tailOffset() <= index) {
            node = this.tail;
        } else {
            node = this.root;
            for (int level = this.shift; level > 0; level -= 5) {
                // Takes 5 index bits per level; with shift 5, index 40 reads root[1], then element
                // 8 of that leaf.
                node = (Object[]) node[(index >> level) & 31];
            }
        }
        return (E) node[index & 31];
    }

    public static Object[] setInPath(int level, int index, Object element, Object[] node) {
        int slot = (index >> level) & 31;
        // Every node on the path is copied, never modified, so older vectors that share it stay
        // unchanged.
        Object[] copy = Arrays.copyOf(node, 32);
        if (level == 0) {
            copy[slot] = element;
        } else {
            copy[slot] = setInPath(level - 5, index, element, (Object[]) copy[slot]);
        }
        return copy;
    }

    @Override
    public final PersistentSeq<E> insertAt(int index, E element) {
        IndexChecks.checkPosition(index, getSize());
        if (index == getSize()) {
            return append(element);
        }
        int tailOffset = tailOffset();
        if (index >= tailOffset) {
            // An insert inside the tail leaves the trie as it is.
            return insertIntoTail(index - tailOffset, element, this.root);
        }
        // An insert inside the trie shifts every later trie element right by one; the element
        // pushed out of the last leaf is carried to tail position 0.
        ValueBox carry = new ValueBox(0, null);
        Object[] newRoot = insertIntoTrie(this.root, this.shift, index, element, carry);
        return insertIntoTail(0, carry.value, newRoot);
    }

    @Override
    public final PersistentSeq<E> append(E element) {
        int tailSize = this.size - tailOffset();
        // A tail with room gets a copy with the element added; a full tail is moved into the trie
        // and a new one-element tail is started.
        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(this.tail, 32);
            newTail[tailSize] = element;
            return new PersistentVector<>(this.root, newTail, this.size + 1, this.shift);
        }
        Object[] newTail = new Object[32];
        newTail[0] = element;
        return newVectorWithTail(this.root, this.tail, newTail);
    }

    public final Object[] insertIntoTrie(Object[] node, int level, int index, Object element, ValueBox carry) {
        Object[] result;
        int slot = (index >> level) & 31;
        if (level == 0) {
            // With slot 0 the arraycopy fills result[1..31] and result[0] is set below, so no copy
            // of the node is needed.
            if (slot == 0) {
                result = new Object[32];
            } else {
                result = Arrays.copyOf(node, 32);
            }
            System.arraycopy(node, slot, result, slot + 1, 31 - slot);
            // The last entry of the original leaf is pushed out; the caller inserts it at the
            // front of the next leaf.
            carry.value = node[31];
            result[slot] = element;
            return result;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        copy[slot] = insertIntoTrie((Object[]) node[slot], level - 5, index, element, carry);
        // Every later non-empty child gets the carried element inserted at its index 0, which
        // shifts the whole rest of the trie right by one. The loop stops at the first empty slot.
        while (true) {
            slot++;
            if (slot < 32 && copy[slot] != null) {
                copy[slot] = insertIntoTrie((Object[]) node[slot], level - 5, 0, carry.value, carry);
            } else {
                return copy;
            }
        }
    }

    @Override
    public final PersistentSeq removeMatching(ElementPredicate predicate) {
        VectorBuilder<E> builder = newBuilder();
        builder.removeMatching(predicate);
        return builder.build();
    }

    /**
     * Inserts at tailIndex in the tail while using newRoot as the trie, for both tail inserts and
     * the carry from a trie insert.
     */
    public final PersistentVector insertIntoTail(int tailIndex, Object element, Object[] newRoot) {
        int tailSize = this.size - tailOffset();
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        if (tailSize < 32) {
            System.arraycopy(this.tail, tailIndex, newTail, tailIndex + 1, tailSize - tailIndex);
            newTail[tailIndex] = element;
            return new PersistentVector<>(newRoot, newTail, this.size + 1, this.shift);
        }
        Object[] oldTail = this.tail;
        // A full tail loses its last element to a new tail, and the full tail, with the element
        // inserted, moves into the trie.
        Object overflow = oldTail[31];
        System.arraycopy(oldTail, tailIndex, newTail, tailIndex + 1, (tailSize - 1) - tailIndex);
        newTail[tailIndex] = element;
        Object[] nextTail = new Object[32];
        nextTail[0] = overflow;
        return newVectorWithTail(newRoot, newTail, nextTail);
    }

    @Override
    public final VectorBuilder builder() {
        return newBuilder();
    }

    public final PersistentVector<E> newVectorWithTail(Object[] oldRoot, Object[] fullTail, Object[] newTail) {
        int newShift;
        Object[] newRoot;
        // Number of leaves once the full tail joins the trie, compared with the 1<<shift leaves
        // the trie can hold. For example, shift 0 at size 64 gives 2 > 1, so a new root level is
        // added with shift 5.
        int leafCount = this.size >> 5;
        int currentShift = this.shift;
        if (leafCount > (1 << currentShift)) {
            Object[] grownRoot = new Object[32];
            grownRoot[0] = oldRoot;
            newShift = currentShift + 5;
            newRoot = appendLeaf(newShift, grownRoot, fullTail);
        } else {
            newRoot = appendLeaf(currentShift, oldRoot, fullTail);
            newShift = this.shift;
        }
        return new PersistentVector<>(newRoot, newTail, this.size + 1, newShift);
    }

    public final Object[] appendLeaf(int level, Object[] node, Object[] leaf) {
        // getSize()-1 is the last index of the full tail being pushed, so its bits pick the path
        // for the new leaf.
        int path = (getSize() - 1) >> level;
        // A missing branch is created empty when the new leaf starts a fresh subtree.
        Object[] copy = node != null ? Arrays.copyOf(node, 32) : new Object[32];
        int slot = path & 31;
        if (level == 5) {
            copy[slot] = leaf;
        } else {
            copy[slot] = appendLeaf(level - 5, (Object[]) copy[slot], leaf);
        }
        return copy;
    }

    public final Object[] removeFromPath(Object[] node, int level, int index, ValueBox carry) {
        int lastSlot;
        Object[] child;
        Object[] result;
        int slot = (index >> level) & 31;
        if (level == 0) {
            if (slot == 0) {
                result = new Object[32];
            } else {
                result = Arrays.copyOf(node, 32);
            }
            int next = slot + 1;
            // Shifts the leaf left over the removed or first slot and fills slot 31 with the
            // element carried from the leaf to its right.
            System.arraycopy(node, next, result, slot, 32 - next);
            result[31] = carry.value;
            // Hands the leaf's first element to the leaf on its left; at the target leaf this is
            // the removed element and is dropped.
            carry.value = node[slot];
            return result;
        }
        // A node whose last slot is null is partly filled, so its last used child is found from
        // tailOffset-1. For example, at level 5 with tailOffset 96, that is child 2.
        if (node[31] == null) {
            lastSlot = (tailOffset() - 1) >> level;
        } else {
            lastSlot = 31;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        // Later children are processed from right to left first, so the carry moves leftward one
        // leaf at a time before reaching the target slot.
        for (int current = lastSlot & 31; current > slot; current--) {
            copy[current] = removeFromPath((Object[]) copy[current], level - 5, 0, carry);
        }
        if (copy[slot] != null) {
            child = (Object[]) copy[slot];
        } else {
            child = null;
        }
        copy[slot] = removeFromPath(child, level - 5, index, carry);
        return copy;
    }

    @Override
    public final PersistentSeq<E> removeAt(int index) {
        Object[] newRoot;
        IndexChecks.checkIndex(index, this.size);
        int tailOffset = tailOffset();
        Object[] oldRoot = this.root;
        int level = this.shift;
        if (index >= tailOffset) {
            newRoot = oldRoot;
            index -= tailOffset;
        } else {
            // The carry starts as tail[0], which becomes the last trie element; the tail then
            // drops its first entry, which is why the index becomes 0 below.
            newRoot = removeFromPath(oldRoot, level, index, new ValueBox(0, this.tail[0]));
            level = this.shift;
            index = 0;
        }
        return rebuildAfterRemove(newRoot, tailOffset, level, index);
    }

    public final PersistentListBase rebuildAfterRemove(Object[] newRoot, int tailOffset, int level, int tailIndex) {
        int newShift;
        PersistentListBase result;
        Object[] resultRoot;
        int tailSize = this.size - tailOffset;
        // If the tail would become empty, the last trie leaf becomes the new tail instead.
        if (tailSize == 1) {
            // At shift 0 the root is the only leaf, so the remaining 32 elements go into an
            // ArrayVector.
            if (level == 0) {
                if (newRoot.length == 33) {
                    newRoot = Arrays.copyOf(newRoot, 32);
                }
                result = new ArrayVector<>(newRoot);
            } else {
                ValueBox carry = new ValueBox(0, null);
                Object[] popped = popTrieLeaf(newRoot, level, tailOffset - 1, carry);
                Object[] newTail = (Object[]) carry.value;
                // A root left with one child loses a level. For example, at shift 10 with
                // tailOffset 1056, the second child is cleared and root[0] becomes a shift-5 root.
                if (popped[1] == null) {
                    resultRoot = (Object[]) popped[0];
                    newShift = level - 5;
                } else {
                    resultRoot = popped;
                    newShift = level;
                }
                result = new PersistentVector<>(resultRoot, newTail, tailOffset, newShift);
            }
            return result;
        }
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        int last = tailSize - 1;
        if (tailIndex < last) {
            Object[] oldTail = this.tail;
            System.arraycopy(oldTail, tailIndex + 1, newTail, tailIndex, last - tailIndex);
        }
        // The last used tail slot is cleared so the removed element is not kept reachable.
        newTail[tailSize - 1] = null;
        return new PersistentVector<>(newRoot, newTail, (tailOffset + tailSize) - 1, level);
    }

    public final Object[] popTrieLeaf(Object[] node, int level, int index, ValueBox carry) {
        Object[] child;
        int slot = (index >> level) & 31;
        if (level == 5) {
            carry.value = node[slot];
            child = null;
        } else {
            child = popTrieLeaf((Object[]) node[slot], level - 5, index, carry);
        }
        // A subtree left empty is returned as null so that parents drop the branch.
        if (child != null || slot != 0) {
            Object[] copy = Arrays.copyOf(node, 32);
            copy[slot] = child;
            return copy;
        }
        return null;
    }

    @Override
    public final PersistentSeq<E> replaceAt(int index, E element) {
        IndexChecks.checkIndex(index, this.size);
        if (tailOffset() <= index) {
            Object[] newTail = Arrays.copyOf(this.tail, 32);
            newTail[index & 31] = element;
            return new PersistentVector<>(this.root, newTail, this.size, this.shift);
        }
        return new PersistentVector<>(setInPath(this.shift, index, element, this.root), this.tail, this.size, this.shift);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    public final int tailOffset() {
        // Rounds size-1 down to a multiple of 32: size 70 gives 64, and size 64 gives 32, so the
        // tail is never empty.
        return (getSize() - 1) & -32;
    }

    @Override
    public final ListIterator<E> listIterator(int index) {
        IndexChecks.checkPosition(index, getSize());
        Object[] rootNodes = this.root;
        Object[] tailNodes = this.tail;
        int count = getSize();
        // Number of node levels including the leaves: 1 for shift 0, 2 for shift 5.
        int height = (this.shift / 5) + 1;
        return new VectorIterator<>(index, count, height, rootNodes, tailNodes);
    }
}
