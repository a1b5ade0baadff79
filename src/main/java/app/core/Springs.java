/*
 * Shares ready-made objects: a converter between PackedVector and FloatPair built from ToFloatPair
 * and FromFloatPair, and default springs for floats, pixel offsets and pixel sizes. The factory
 * methods wrap a default spring in a TransitionSpec, either a fade for floats or a slide driven by
 * a caller's offset function. They return it as a FloatSpecFlow or a FloatSpecState.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class Springs {
    public static final PairConverter pairConverter = new PairConverter<>(ToFloatPair.INSTANCE, FromFloatPair.INSTANCE);
    public static final FloatStateHolder thresholdSpring = SpringFactory.createStateDefaultSpring(1.0F);
    public static final FloatSpring<Float> floatSpring = SpringFactory.createDefaultSpring(400.0F, null, 5);
    public static final FloatSpring<PixelOffset> intOffsetSpring = SpringFactory.createDefaultSpring(400.0F, new PixelOffset(PixelOffsets.pack(1, 1)), 1);
    public static final FloatSpring<PixelSize> intSizeSpring = SpringFactory.createDefaultSpring(400.0F, new PixelSize(PixelSizes.pack(1, 1)), 1);

    /**
     * Builds a new spring on each call, with the same arguments as floatSpring, instead of reusing
     * it; createFloatState does the same.
     */
    public static FloatSpecFlow createFloatSpec() {
        FloatSpring spring = SpringFactory.createDefaultSpring(400.0F, null, 5);
        return new FloatSpecFlow(new TransitionSpec(new FadeSpec(0.0F, spring), null, null, 14));
    }

    public static FloatSpecState createFloatState() {
        FloatSpring spring = SpringFactory.createDefaultSpring(400.0F, null, 5);
        return new FloatSpecState(new TransitionSpec(new FadeSpec(0.0F, spring), null, null, 14));
    }

    /**
     * offsetProvider is passed unchanged to SlideSpec, and the spring has the same arguments as
     * intOffsetSpring.
     */
    public static FloatSpecFlow createIntOffsetSpec(Function1 offsetProvider) {
        long offset = PixelOffsets.pack(1, 1);
        FloatSpring spring = SpringFactory.createDefaultSpring(400.0F, new PixelOffset(offset), 1);
        return new FloatSpecFlow(new TransitionSpec(null, new SlideSpec(spring, offsetProvider), null, 13));
    }

    public static FloatSpecState createIntOffsetState(Function1 offsetProvider) {
        long offset = PixelOffsets.pack(1, 1);
        FloatSpring spring = SpringFactory.createDefaultSpring(400.0F, new PixelOffset(offset), 1);
        return new FloatSpecState(new TransitionSpec(null, new SlideSpec(spring, offsetProvider), null, 13));
    }
}
