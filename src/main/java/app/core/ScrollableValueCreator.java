/*
 * Restore half of the ScrollableValueState saver: a saved Number becomes a new
 * ScrollableValueState with that int as its initial value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScrollableValueCreator extends Lambda implements Function1 {

  public static final ScrollableValueCreator INSTANCE = new ScrollableValueCreator();

  public ScrollableValueCreator() {
    super(1);
  }

  @Override
  public Object invoke(final Object p1) {
    final int n = ((Number) p1).intValue();
    final ScrollableValueState scrollableValueState = new ScrollableValueState(n);
    return scrollableValueState;
  }
}
