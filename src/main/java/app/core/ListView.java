package app.core;

import java.util.List;

/**
 * A list with extra accessors.
 * @param <E> The element type.
 */
@SuppressWarnings("MissingOverride")
public interface ListView<E> extends List<E> {
  /**
   * The element at the specified index.
   * @param index The index.
   * @return The element.
   */
  E getItem(int index);

  /**
   * Returns a new view; the shown code does not tell whether later changes to either side reach
   * the other.
   */
  ListView<E> copy();

  List<E> asList();

  void addListener(ByteStringDefault l);
}
