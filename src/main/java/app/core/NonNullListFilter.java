/*
 * Copies a list into a new ArrayList, dropping null elements and keeping order. The input list is
 * left as it was, and a null list throws NullPointerException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements raa {

    public static final NonNullListFilter INSTANCE = new NonNullListFilter();

    @Override
    public final Object apply(Object value) {
        List<TaggedValue> list = (List<TaggedValue>) value;
        ArrayList<TaggedValue> result = new ArrayList<>();
        for (TaggedValue e : list) {
            if (e != null) result.add(e);
        }
        return result;
    }
}
