package app.core;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ReportingSuspendLambda extends PropertySync {
    public final ThemeManager owner;

    public ReportingSuspendLambda(ObservableFloat callback, ThemeManager owner) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final void sync() {
        // The corner radius is rounded and clamped to 0..24, so cornerRadiusStyles needs at least 25
        // entries.
        this.owner.tertiaryOverlay.set(ThemeManager.cornerRadiusStyles[RangesKt.coerceIn(MathKt.roundToInt(this.owner.styleSource.value), 0, 24)]);
    }
}
