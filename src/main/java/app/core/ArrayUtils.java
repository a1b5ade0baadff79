/*
 * Static array helpers: ranged copies steered by flag bits, a fill, a reference-or-equality
 * search, list conversion and int boxing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArrayUtils extends CoroutineUtils {
    /**
     * Copies source[0, toIndex) to the start of destination, and flag bit 8 widens the range to
     * all of source; e.g. toIndex 3 with flags 0 copies three elements, while flags 8 copies
     * source.length elements.
     */
    public static void copyInts(int[] source, int[] destination, int toIndex, int flags) {
        int fromIndex = 0;
        if ((flags & 8) != 0) {
            toIndex = source.length;
        }
        int length = toIndex - fromIndex;
        System.arraycopy(source, 0, destination, 0, length);
    }

    /**
     * Flag bit 2 resets the destination index to 0, bit 4 resets the start to 0 and bit 8 sets the
     * end to sourceArray.length; e.g. flags 12 copies the whole source into destinationArray from
     * index onward.
     */
    public static void copyObjects(Object[] sourceArray, Object[] destinationArray, int index, int startIndex, int endIndex, int flags) {
        if ((flags & 2) != 0) {
            index = 0;
        }
        if ((flags & 4) != 0) {
            startIndex = 0;
        }
        if ((flags & 8) != 0) {
            endIndex = sourceArray.length;
        }
        System.arraycopy(sourceArray, startIndex, destinationArray, index, endIndex - startIndex);
    }

    public static final float[] copyFloatRange(float[] source, int fromIndex, int toIndex) {
        checkRange(toIndex, source.length);
        return Arrays.copyOfRange(source, fromIndex, toIndex);
    }

    public static void fillWith(Object[] objectArray, FillValue fillValue) {
        Arrays.fill(objectArray, 0, objectArray.length, fillValue);
    }

    public static final int indexOf(Object item, Object[] array) {
        int i = 0;
        // A null item is matched by reference, any other item through ErrorUtils.equalsNullSafe,
        // and -1 means that no element matched.
        if (item == null) {
            int size = array.length;
            while (i < size) {
                if (array[i] == null) return i;
                i++;
            }
        } else {
            int size2 = array.length;
            while (i < size2) {
                if (ErrorUtils.equalsNullSafe(item, array[i])) return i;
                i++;
            }
        }
        return -1;
    }

    public static final <T> List<T> asList(T[] objects) {
        int length = objects.length;
        // The list type depends on size: zero elements gives EmptyList.INSTANCE, one gives an
        // immutable singleton list, and more give a new ArrayList.
        if (length == 0) return EmptyList.INSTANCE;
        if (length != 1) return new ArrayList<>(new ReadOnlyArrayList(objects, false));
        return Collections.singletonList(objects[0]);
    }

    public static final ArrayList boxIntArray(int[] iArray) {
        ArrayList list = new ArrayList<>(iArray.length);
        for (int element : iArray) {
            list.add(Integer.valueOf(element));
        }
        return list;
    }
}
