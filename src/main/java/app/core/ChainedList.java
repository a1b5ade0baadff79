/*
 * List abstraction that adds indexed item access, descriptor appending, and conversion or copying
 * to other lists.
 */
package app.core;

import java.util.List;

public interface ChainedList extends List {

    Object getItem(int index);

    void addDescriptor(ByteStringLike descriptor);

    List toList();

    ChainedList copyList();
}
