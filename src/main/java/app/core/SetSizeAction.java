package app.core;

public final class SetSizeAction extends LambdaBase implements UnaryFunction {
    public final ValueHolder<PackedOffset> stateHolder;

    public SetSizeAction(ValueHolder<PackedOffset> stateHolder) {
        super(1);
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object object) {
        Segment coordinates = (Segment) object;
        ValueHolder<PackedOffset> stateHolder = this.stateHolder;
        long sizeFrom = CoordinateUtils.positionOf(coordinates);
        stateHolder.setValue(new PackedOffset(sizeFrom));
        return UnitValue.INSTANCE;
    }
}
