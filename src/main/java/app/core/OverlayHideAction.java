package app.core;

public final class OverlayHideAction extends LambdaBase implements UnaryFunction {
    public final TtsEaDialogFragment host;

    public OverlayHideAction(TtsEaDialogFragment host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        UnitValue unit = (UnitValue) object;
        host.dismissInternal(false, false);
        return UnitValue.INSTANCE;
    }
}
