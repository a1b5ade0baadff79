/*
 * Zero-arity ev2 callback (super(0)) whose d() feeds items to collector.v and then returns he6.a.
 */
package app.core;

// Passes every element of the array to the collector, in order.
public final class ArrayDispatcher extends ev2 implements o52 {
  public final ItemArray<Object> items;
  public final Collector collector;

  public ArrayDispatcher(Collector collector, ItemArray itemArray) {
    super(0);
    this.items = itemArray;
    this.collector = collector;
  }

  @Override
  public final Object d() {
    ItemArray<Object> itemArray = this.items;
    int i = 0;
    Collector collector = this.collector;
    // D bounds the loop, not the length of E, so slots past D are never passed on.
    int size = itemArray.D;
    while (i < size) {
      collector.v(itemArray.E[i]);
      i++;
    }
    return he6.a;
  }
}
