/*
 * Integer scroll position held in observable state and updated by a delta-consuming lambda handed
 * to a DefaultScrollableState. scroll and scrollBy delegate to that inner state, which passes each
 * delta to the lambda; the lambda clamps, rounds and stores the new value. The static Saver pairs
 * CurrentValueSaver with ScrollableValueCreator, so the state is saved as a single int and rebuilt
 * from it.
 */
package app.core;

/**
 * Scroll state backed by an integer value that is kept between 0 and [maxValue].
 * Fractional parts of scroll deltas are carried over to the next delta.
 */
public final class ScrollableValueState implements ScrollableState {

  public static final ComposedFunction Saver;

  public final DefaultScrollableState scrollableState;

  public final StateData currentValue;

  public StateData maxValue;
  /**
   * Rounding leftover from the last delta; it is added to the next delta so small fractional
   * scrolls accumulate instead of being dropped.
   */
  public float fractionRemainder;

  public final DefaultDraggableState draggableState = new DefaultDraggableState();

  public ScrollableValueState(final int initialValue) {
    currentValue = StateUtils.createStateHolder(initialValue, EqualityPolicy.INSTANCE);
    // Integer.MAX_VALUE leaves the value effectively unbounded above until maxValue is replaced.
    maxValue = StateUtils.createStateHolder(Integer.MAX_VALUE, EqualityPolicy.INSTANCE);
    final class DeltaConsumer extends Lambda implements Function1 {
      public DeltaConsumer() {
        super(1);
      }

      @Override
      public Object invoke(final Object value) {
        float delta = ((Number) value).floatValue();
        // Example with current 10, max 20, remainder 0: delta 3.4 gives target 13.4, nothing is
        // clamped, and the value becomes 13 with remainder 0.4; a following delta of 15 gives
        // target 28.4, clamped to 20, so 7 is consumed.
        float target = getCurrentValue() + delta + fractionRemainder;
        float clamped = RangeUtils.coerceInFloat(target, 0.0f, getMaxValue());
        boolean hasMoreToConsume = target != clamped;
        float consumed = clamped - getCurrentValue();
        int whole = FlowUtils.roundToInt(consumed);
        currentValue.setValue(getCurrentValue() + whole);
        fractionRemainder = consumed - whole;
        // When clamped, only the amount actually applied is reported, so the caller sees the rest
        // as unused; otherwise the full delta counts as consumed.
        return hasMoreToConsume ? consumed : delta;
      }
    }
    final DeltaConsumer consumeDelta = new DeltaConsumer();
    this.scrollableState = new DefaultScrollableState(consumeDelta);
  }

  /**
   * maximum value of this scrollable value
   */
  public int getMaxValue() {
    return ((Number) maxValue.getValue()).intValue();
  }

  /**
   * current value of this scrollable value
   */
  public int getCurrentValue() {
    return ((Number) currentValue.getValue()).intValue();
  }

  @Override
  public boolean isScrollInProgress() {
    return scrollableState.isScrollInProgress();
  }

  @Override
  public Object scroll(final TokenType mutatePriority,
      final Function2<? super Interpolator, ? super Continuation<? super UnitValue>, ? extends Object> block,
      final Continuation<? super UnitValue> continuation) {
    final Object result = this.scrollableState.scroll(mutatePriority, block, continuation);
    // A suspended scroll passes the suspension marker up; a completed one returns Unit.
    if (result == CoroutineState.COROUTINE_SUSPENDED) {
      return result;
    }
    return UnitValue.INSTANCE;
  }

  @Override
  public float scrollBy(final float pixels) {
    return scrollableState.scrollBy(pixels);
  }

  static {
    final CurrentValueSaver save = CurrentValueSaver.INSTANCE;
    final ScrollableValueCreator restore = ScrollableValueCreator.INSTANCE;
    final ComposedFunction lens = PropertyLenses.PROPERTY_LENS;
    Saver = new ComposedFunction((Function2) save, (Function1) restore);
  }
}
