package app.core;

public final class ReportingSuspendLambda extends CallbackBase {
    public final OverlayStyleState owner;

    public ReportingSuspendLambda(PendingCallback callback, OverlayStyleState owner) {
        super(1, callback);
        this.owner = owner;
    }

    @Override
    public final void invokeSuspend() {
        ((PendingCallback) this.continuation).getClass();
        // The progress is rounded and clamped to 0..24, so cornerRadiusStyles needs at least 25
        // entries.
        this.owner.tertiaryOverlay.set(ShapeStyles.cornerRadiusStyles[RangeUtil.coerceInInt(MathUtil.roundToInt(this.owner.styleSource.progress), 0, 24)]);
    }
}
