/*
 * Immutable list stored in one exact-size array, which the operations here keep at no more than 32
 * elements. Every update copies the array and returns a new instance, the shared EMPTY, or this
 * same instance when nothing changes. Growth past 32 goes to a PersistentVector, whose root is the
 * full 32-element array and whose new 32-slot tail holds the overflow. Bulk adds that do not fit
 * go through a PersistentVectorBuilder.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class SmallPersistentVector<E> extends PersistentListBase<E> implements ReadOnlyList<E> {
    public static final SmallPersistentVector EMPTY;
    /**
     * Exact-size backing array whose length is the list's size; it is never padded.
     */
    public final Object[] buffer;

    static {
        Object[] empty = new Object[0];
        EMPTY = new SmallPersistentVector(empty);
    }

    public SmallPersistentVector(Object[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public final ImmutableVector removeAll(PersistentListBase.ContainsPredicate predicate) {
        // result starts as the shared buffer and is written only after it has been copied. length
        // counts the elements kept so far.
        Object[] result = this.buffer;
        int length = result.length;
        int total = this.buffer.length;
        // The buffer is copied only once the first matching element is found.
        boolean copied = false;
        for (int i = 0; i < total; i++) {
            Object element = this.buffer[i];
            if ((Boolean) predicate.invoke(element)) {
                // On the first match, the whole buffer is copied and length is set to i, so later
                // kept elements are compacted over removed slots. Example: removing b from [a,b,c]
                // copies at i=1 with length 1, then writes c to index 1, for a final length of 2.
                if (!copied) {
                    Object[] source = this.buffer;
                    result = Arrays.copyOf(source, source.length);
                    copied = true;
                    length = i;
                }
            } else if (copied) {
                result[length] = element;
                length++;
            }
        }
        // With no match, length still equals the size, so this instance is returned unchanged.
        if (length == this.buffer.length) {
            return this;
        }
        // If every element was removed, the shared EMPTY is returned.
        if (length == 0) {
            return EMPTY;
        }
        ArrayBounds.checkRangeEnd(length, result.length);
        // Trims the compacted copy to the kept elements.
        Object[] trimmed = Arrays.copyOfRange(result, 0, length);
        return new SmallPersistentVector(trimmed);
    }

    @Override
    public final ImmutableVector<E> addAt(int i, E e) {
        // Valid positions run from 0 through size inclusive; inserting at size is the same as
        // plus.
        MpegAudioUtil.checkPosition(i, this.buffer.length);
        if (i == this.buffer.length) {
            return plus(e);
        }
        // Below 32 elements, the new array is one slot longer: the prefix is copied, the suffix is
        // shifted right by one, and e goes at i.
        if (this.buffer.length < 32) {
            Object[] grown = new Object[this.buffer.length + 1];
            Arrays2.copyObjects(this.buffer, grown, 0, 0, i, 6);
            Object[] source = this.buffer;
            System.arraycopy(source, i, grown, i + 1, source.length - i);
            grown[i] = e;
            return new SmallPersistentVector(grown);
        }
        // At 32 elements, e is inserted into a same-size copy, which pushes the old last element
        // out of the copy. Example: inserting at 0 shifts indices 0–30 to 1–31, and the old
        // element 31 goes to tail[0], giving size 33.
        Object[] copy = Arrays.copyOf(this.buffer, this.buffer.length);
        Object[] source = this.buffer;
        System.arraycopy(source, i, copy, i + 1, (source.length - 1) - i);
        copy[i] = e;
        // The last element of the full buffer moves into a new tail.
        Object[] tail = new Object[32];
        tail[0] = this.buffer[31];
        return new PersistentVector(copy, tail, this.buffer.length + 1, 0);
    }

    @Override
    public final ImmutableVector<E> plus(E e) {
        // Below 32, the buffer is copied one slot longer with e at the end.
        if (this.buffer.length < 32) {
            Object[] copy = Arrays.copyOf(this.buffer, this.buffer.length + 1);
            copy[this.buffer.length] = e;
            return new SmallPersistentVector(copy);
        }
        // A full buffer becomes the root of a PersistentVector, and e starts its tail, for a size
        // of 33.
        Object[] tail = new Object[32];
        tail[0] = e;
        return new PersistentVector(this.buffer, tail, this.buffer.length + 1, 0);
    }

    @Override
    public final ImmutableVector<E> plusAll(Collection<? extends E> collection) {
        // If the combined size fits in 32, the elements are appended in the collection's iteration
        // order. Otherwise a builder seeded from this vector adds them.
        if (this.buffer.length + collection.size() <= 32) {
            Object[] source = this.buffer;
            Object[] copy = Arrays.copyOf(source, source.length + collection.size());
            int length = this.buffer.length;
            Iterator<? extends E> it = collection.iterator();
            while (it.hasNext()) {
                copy[length] = (E) it.next();
                length++;
            }
            return new SmallPersistentVector(copy);
        }
        PersistentVectorBuilder persistentBuilder = builder();
        persistentBuilder.addAll(collection);
        return persistentBuilder.build();
    }

    @Override
    public final PersistentVectorBuilder builder() {
        // Seeds the builder with this vector and its backing array.
        return new PersistentVectorBuilder(this, null, this.buffer, 0);
    }

    @Override
    public final int size() {
        return this.buffer.length;
    }

    @Override
    public final E get(int i) {
        MpegAudioUtil.checkIndex(i, size());
        return (E) this.buffer[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return Arrays2.indexOf(obj, this.buffer);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int length = this.buffer.length;
        // Scans from the end. null is matched by identity, and other values by the null-safe
        // equality helper.
        if (obj == null) {
            for (int i = length - 1; -1 < i; i--) {
                if (this.buffer[i] == null) {
                    return i;
                }
            }
            return -1;
        }
        for (int i2 = length - 1; -1 < i2; i2--) {
            if (Objects2.equalsNullSafe(obj, this.buffer[i2])) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator<E> listIterator(int i) {
        MpegAudioUtil.checkPosition(i, size());
        // The start position may equal size, which gives an iterator positioned at the end.
        return new BufferIterator(i, size(), this.buffer);
    }

    @Override
    public final ImmutableVector<E> removeAit(int i) {
        MpegAudioUtil.checkIndex(i, size());
        // Removing the only element returns EMPTY rather than a new zero-length instance.
        if (size() == 1) {
            return EMPTY;
        }
        // The copy is one slot shorter, and the elements after i are shifted left over index i.
        // Example: removing index 0 from [a,b,c] copies [a,b], then writes b,c into slots 0–1,
        // giving [b,c].
        Object[] copy = Arrays.copyOf(this.buffer, size() - 1);
        Object[] source = this.buffer;
        System.arraycopy(source, i + 1, copy, i, source.length - (i + 1));
        return new SmallPersistentVector(copy);
    }

    @Override
    public final ImmutableVector<E> replaceAt(int i, E e) {
        MpegAudioUtil.checkIndex(i, size());
        Object[] source = this.buffer;
        // The whole array is copied so this instance stays unchanged, and only the slot at i is
        // replaced.
        Object[] copy = Arrays.copyOf(source, source.length);
        copy[i] = e;
        return new SmallPersistentVector(copy);
    }
}
