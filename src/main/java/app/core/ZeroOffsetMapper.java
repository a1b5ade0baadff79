package app.core;

public final class ZeroOffsetMapper extends LambdaBase implements UnaryFunction {
    public static final ZeroOffsetMapper INSTANCE = new ZeroOffsetMapper();

    public ZeroOffsetMapper() {
        super(1);
    }

    /**
     * The input is ignored; every call returns a new value packing 0 and 0.
     */
    @Override
    public final Object apply(Object obj) {
        long j = ((Integers) obj).packedValue;
        long packLongs = CommonUtils.packLongs(0, 0);
        return new Integers(packLongs);
    }
}
