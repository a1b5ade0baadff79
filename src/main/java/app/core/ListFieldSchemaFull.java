/*
 * Reads and writes protobuf-style list fields at raw offsets inside a message, and copies an
 * unmodifiable list before it is changed or merged.
 */
package app.core;

import java.util.List;

public final class ListFieldSchemaFull extends ListFieldSchema {
    @Override
    public final List mutableListAt(long offset, Object message) {
        ProtoList<Object> list = (ProtoList<Object>) UnsafeAccess.getObject(offset, message);
        if (!list.isModifiable()) {
            int size = list.size();
            // Example: an empty list gets capacity 10 and a list of 4 gets 8. The copy is stored
            // back into the field, so later calls reuse it.
            list = list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
            UnsafeAccess.putObject(offset, message, list);
        }
        return list;
    }

    @Override
    public final void makeImmutableListAt(long offset, Object message) {
        ((ProtoList<?>) UnsafeAccess.getObject(offset, message)).makeImmutable();
    }

    @Override
    public final void mergeListsAt(long offset, Object target, Object source) {
        ProtoList<Object> list = (ProtoList<Object>) UnsafeAccess.getObject(offset, target);
        ProtoList<Object> otherList = (ProtoList<Object>) UnsafeAccess.getObject(offset, source);
        int size = list.size();
        int otherSize = otherList.size();
        if (size > 0 && otherSize > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(otherSize + size);
            }
            list.addAll(otherList);
        }
        // If the target list was empty, the source list object itself is stored in the target;
        // otherwise the target list, extended when the source was non-empty, is kept.
        if (size > 0) {
            otherList = list;
        }
        UnsafeAccess.putObject(offset, target, otherList);
    }
}
