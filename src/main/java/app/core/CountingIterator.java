/*
 * Reports whether items remain by comparing a public index, starting at 0, with the source length
 * read once at construction; an empty source reports none at once.
 */
package app.core;

 public final class CountingIterator extends BaseIterator {
   public final ByteStringDefault source;
   public int index = 0;
   public final int size;

    public CountingIterator(ByteStringDefault source) {
        super();
        this.source = source;
        this.size = source.length();
    }

    public boolean hasNext() {
        return this.index < this.size;
    }
}
