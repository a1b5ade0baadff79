package app.core;

public final class EmitUnitAction extends LambdaBase implements UnaryFunction {
    public final PendingContinuation<UnitValue> channel;

    public EmitUnitAction(PendingContinuationImpl channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object object) {
        Resumable channel = this.channel;
        channel.resume(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
