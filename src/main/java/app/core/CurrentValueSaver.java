/*
 * Two-argument function that saves a ScrollableValueState by returning its current integer value
 * and ignoring the first argument; ScrollableValueCreator does the reverse.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CurrentValueSaver extends Lambda implements Function2 {

  public static final CurrentValueSaver INSTANCE = new CurrentValueSaver();

  public CurrentValueSaver() {
    super(2);
  }

  @Override
  public Object invoke(final Object p1, final Object p2) {
    final ItemFilter scope = (ItemFilter) p1;
    final ScrollableValueState scrollableValueState = (ScrollableValueState) p2;
    return scrollableValueState.getCurrentValue();
  }
}
