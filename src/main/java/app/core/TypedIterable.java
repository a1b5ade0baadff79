/*
 * Anything that can hand out an iterator over elements of type T.
 */
package app.core;

import java.util.Iterator;

public interface TypedIterable<T> {
    Iterator<T> iterator();
}
