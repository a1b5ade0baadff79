package app.core;

public final class ScrollAxisRange {
    public final DismissCallback<Float> value;
    public final DismissCallback<Float> maxValue;
    public final boolean reverseScrolling;

    public ScrollAxisRange(DismissCallback<Float> value, DismissCallback<Float> maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    @Override
    public final String toString() {
        return StringBuilderFactory.create("ScrollAxisRange(value=").append(((Number) this.value.invoke()).floatValue())
                .append(", maxValue=").append(((Number) this.maxValue.invoke()).floatValue())
                .append(", reverseScrolling=").append(this.reverseScrolling).append(')').toString();
    }
}
