/*
 * Lets the inherited iterator read elements straight from the holder's items array by position; an
 * index outside the array throws.
 */
package app.core;

public final class ArrayAccessor extends CollectionIterator
{
    public ArrayAccessor(ArrayHolder source)
    {
        super(source);
        this.source = source;
    }

    @Override
    public final Object elementAt(int index)
    {
        Object[] items = source.items;
        return items[index];
    }

    public final ArrayHolder source;
}
