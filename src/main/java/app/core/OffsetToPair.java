package app.core;

public final class OffsetToPair extends LambdaBase implements Function1 {
    public static final OffsetToPair INSTANCE = new OffsetToPair();

    public OffsetToPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object offset) {
        // Both coordinates are unpacked from one long. PairToOffset packs them back the same way.
        long packedValue = ((PackedOffset) offset).packedValue;
        return new Vector2D(PackedOffset.getX(packedValue), PackedOffset.getY(packedValue));
    }
}
