/*
 * Coroutine-context element that reports packed position values to a callback only when they
 * change. setPosition compares each incoming long with the last stored value, calls onChange with
 * it wrapped in Integers, and only then stores it. Equality and hashing depend only on the
 * callback, so two instances that share a callback compare equal whatever their last value.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class PositionState extends CoroutineElementBase implements PositionSetter {
  public final Function1<Integers, UnitValue> onChange;
  public long lastValue;

  public PositionState(final Function1 onChange) {
    super(CoroutineContextElement.INSTANCE);
    this.onChange = onChange;
    // The initial pair of Integer.MIN_VALUE halves means any first position other than that pair
    // triggers the callback.
    lastValue = IntPairs.packInts(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  @Override
  public void setPosition(final long value) {
    if (!Integers.sameValue(lastValue, value)) {
      onChange.invoke(new Integers(value));
      lastValue = value;
    }
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof PositionState)) return false;
    return Objects2.equalsNullSafe(onChange, ((PositionState) other).onChange);
  }

  @Override
  public int hashCode() {
    return onChange.hashCode();
  }

  @Override
  public Object fold(final Object initial, final Function2 operation) {
    return operation.invoke(initial, this);
  }

  @Override
  public boolean any(final Function1 predicate) {
    return ModifierEquality.any(this, predicate);
  }

  @Override
  public Context2 plus(final Context2 other) {
    return ModifierHelpers.then(this, other);
  }
}
