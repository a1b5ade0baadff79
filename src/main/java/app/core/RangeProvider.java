package app.core;

public interface RangeProvider extends TimedElement {
    FloatHolder getStartTime();

    FloatHolder getEndTime();
}
