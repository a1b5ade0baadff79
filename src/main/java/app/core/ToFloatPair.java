package app.core;

public final class ToFloatPair extends LambdaBase implements UnaryFunction {
    public static final ToFloatPair INSTANCE;

    static {
        INSTANCE = new ToFloatPair();
    }

    public ToFloatPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        // The high 32 bits hold the first float's raw bits; the second float comes from getY.
        long packed = ((PackedVector) object).value;
        return new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), PackedVector.getY(packed));
    }
}
