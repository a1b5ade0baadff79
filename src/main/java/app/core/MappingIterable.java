/*
 * Lazy view that applies a transform to each element of a source iterable as it is iterated, so
 * nothing is computed or cached up front. Each iterator() call starts a fresh pass over the
 * source, and the transform runs again on every pass.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.functions.Function1;
import java.util.Iterator;

public final class MappingIterable<T, R> implements TypedIterable<R> {
    public final TypedIterable<T> source;
    public final Function1<T, R> transform;

    public MappingIterable(TypedIterable<? extends T> source, Function1<? super T, ? extends R> function1) {
        this.source = (TypedIterable<T>) source;
        this.transform = (Function1<T, R>) function1;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> sourceIterator = MappingIterable.this.source.iterator();

            @Override // java.util.Iterator
            public boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override // java.util.Iterator
            public R next() {
                // The transform runs once per next() call, and its result is returned without
                // being cached.
                return MappingIterable.this.transform.invoke(this.sourceIterator.next());
            }

            @Override // java.util.Iterator
            public void remove() {
                // Removal is rejected, so the source can't be changed through this view.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
