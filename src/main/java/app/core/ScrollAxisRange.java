/*
 * Holds a scroll axis's current and maximum positions as suppliers, plus a reverse-scrolling flag.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ScrollAxisRange {
    public final Function0<Float> value;
    public final Function0<Float> maxValue;
    public final boolean reverseScrolling;

    public ScrollAxisRange(Function0<Float> value, Function0<Float> maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    @Override
    public final String toString() {
        // Both suppliers are invoked here, so the text shows their values at the moment toString
        // is called, not when the object was built.
        return StringBuilderFactory.create("ScrollAxisRange(value=").append(((Number) this.value.invoke()).floatValue())
                .append(", maxValue=").append(((Number) this.maxValue.invoke()).floatValue())
                .append(", reverseScrolling=").append(this.reverseScrolling).append(')').toString();
    }
}
