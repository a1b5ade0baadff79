/*
 * Layout modifier holding a full set of graphics-layer values: scales, alpha, translations, shadow
 * elevation, rotations, camera distance, packed transform origin, shape, clip flag and two shadow
 * colors. measure keeps the child's measured result and places it at the origin through
 * SimpleGraphicsLayerPlacement, which passes layerBlock. Each intrinsic-size method forwards to
 * MeasureHelper. equals and hashCode both cover every stored value.
 */
package app.core;

public final class SimpleGraphicsLayerModifier extends ModifierBase implements LayoutModifier {
    public final float alpha;
    public final float cameraDistance;
    public final boolean clip;
    public final float rotationX;
    public final float rotationY;
    public final float rotationZ;
    public final float scaleX;
    public final float scaleY;
    public final Shape shape;
    public final float shadowElevation;
    public final float translationX;
    public final float translationY;
    /**
     * toString prints this packed origin as a raw number, and the constructor stores it without
     * unpacking.
     */
    public final long transformOrigin;
    /**
     * Both shadow colors are compared with ItemInfo.colorEquals and printed with
     * ItemInfo.colorToString rather than as plain longs.
     */
    public final long ambientShadowColor;
    public final long spotShadowColor;

    public SimpleGraphicsLayerModifier() {
        super(null);
        throw null;
    }

    public SimpleGraphicsLayerModifier(float scaleX, float scaleY, float alpha,
                                float translationX, float translationY,
                                float shadowElevation, float rotationX,
                                float rotationY, float rotationZ,
                                float cameraDistance, long transformOrigin,
                                Shape shape, boolean clip,
                                long ambientShadowColor, long spotShadowColor) {
        super(ModifierCallback.INSTANCE);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
        this.shadowElevation = shadowElevation;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.cameraDistance = cameraDistance;
        this.transformOrigin = transformOrigin;
        this.shape = shape;
        this.clip = clip;
        this.ambientShadowColor = ambientShadowColor;
        this.spotShadowColor = spotShadowColor;
        // Assigned last, after every other field, because LayerBlock receives this modifier.
        this.layerBlock = new LayerBlock(this);
    }

    /**
     * Created once per modifier and handed to every placement.
     */
    public final LayerBlock layerBlock;

    @Override
    public final Object B0(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean I0(Function1 predicate) {
        return ModifierEquality.anyMatch(this, predicate);
    }

    @Override
    public final boolean equals(Object other) {
        // The labeled block lets any failed check fall through to the single return false below.
        equalsBlock:
        {
            SimpleGraphicsLayerModifier otherModifier;
            if (other instanceof SimpleGraphicsLayerModifier) {
                otherModifier = (SimpleGraphicsLayerModifier) other;
            } else {
                otherModifier = null;
            }
            if (otherModifier == null) break equalsBlock;
            // Every float field is compared with ==, the shape with ErrorUtils.equalsNullSafe, and
            // the colors with ItemInfo.colorEquals.
            if (this.scaleX == otherModifier.scaleX
                    && this.scaleY == otherModifier.scaleY
                    && this.alpha == otherModifier.alpha
                    && this.translationX == otherModifier.translationX
                    && this.translationY == otherModifier.translationY
                    && this.shadowElevation == otherModifier.shadowElevation
                    && this.rotationX == otherModifier.rotationX
                    && this.rotationY == otherModifier.rotationY
                    && this.rotationZ == otherModifier.rotationZ
                    && this.cameraDistance == otherModifier.cameraDistance
                    && this.transformOrigin == otherModifier.transformOrigin
                    && ErrorUtils.equalsNullSafe(this.shape, otherModifier.shape)
                    && this.clip == otherModifier.clip
                    && ErrorUtils.equalsNullSafe(null, null)
                    && ItemInfo.colorEquals(this.ambientShadowColor, otherModifier.ambientShadowColor)
                    && ItemInfo.colorEquals(this.spotShadowColor, otherModifier.spotShadowColor))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing uses the usual 31-multiplier chaining: scaleX's bits start the sum, and each
        // HashMixer.mixFloat folds in the next float in field order.
        int result = Float.floatToIntBits(scaleX) * 31;
        result = HashMixer.mixFloat(scaleY, result, 31);
        result = HashMixer.mixFloat(alpha, result, 31);
        result = HashMixer.mixFloat(translationX, result, 31);
        result = HashMixer.mixFloat(translationY, result, 31);
        result = HashMixer.mixFloat(shadowElevation, result, 31);
        result = HashMixer.mixFloat(rotationX, result, 31);
        result = HashMixer.mixFloat(rotationY, result, 31);
        result = HashMixer.mixFloat(rotationZ, result, 31);
        result = HashMixer.mixFloat(cameraDistance, result, 31);
        final long origin = transformOrigin;
        // the render effect is always null and contributes 0
        result = (((shape.hashCode() + ((int) (origin ^ origin >>> 32) + result) * 31) * 31 + (clip ? 1231 : 1237)) * 31 + 0) * 31;
        result = LongHashMixer.mix(ambientShadowColor, result, 31);
        // The spot shadow color is added last through UnsignedHash.hash, without a further
        // multiply.
        return UnsignedHash.hash(spotShadowColor) + result;
    }

    @Override
    public final int k(LayoutModifierScope scope, IntrinsicMeasurable measurable, int w) {
        // The k, n, o and w methods carry no logic of their own; each forwards this, the scope,
        // the measurable and the size to one MeasureHelper routine.
        return MeasureHelper.intrinsicHeightMax(this, scope, measurable, w);
    }

    @Override
    public final Modifier then(Modifier other) {
        return ModifierChain.then(this, other);
    }

    @Override
    public final int n(LayoutModifierScope scope, IntrinsicMeasurable measurable, int w) {
        return MeasureHelper.intrinsicWidthMin(this, scope, measurable, w);
    }

    @Override
    public final int o(LayoutModifierScope scope, IntrinsicMeasurable measurable, int w) {
        return MeasureHelper.intrinsicWidth(this, scope, measurable, w);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // The child is measured with the incoming constraints unchanged, and the layout reuses the
        // placeable's D and E with no alignment lines.
        final Placeable placeable = measurable.measure(constraints);
        return scope.layout(placeable.D, placeable.E, EmptyMap.INSTANCE, new SimpleGraphicsLayerPlacement(placeable, this));
    }

    @Override
    public final String toString() {
        return "SimpleGraphicsLayerModifier(scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", alpha = " + this.alpha + ", translationX=" + this.translationX + ", translationY=" + this.translationY + ", shadowElevation=" + this.shadowElevation + ", rotationX=" + this.rotationX + ", rotationY=" + this.rotationY + ", rotationZ=" + this.rotationZ + ", cameraDistance=" + this.cameraDistance + ", transformOrigin=" + ((Object) ("TransformOrigin(packedValue=" + this.transformOrigin + ")")) + ", shape=" + this.shape + ", clip=" + this.clip + ", renderEffect=" + null + ", ambientShadowColor=" + ((Object) ItemInfo.colorToString(this.ambientShadowColor)) + ", spotShadowColor=" + ((Object) ItemInfo.colorToString(this.spotShadowColor)) + ')';
    }

    @Override
    public final int w(LayoutModifierScope scope, IntrinsicMeasurable measurable, int h) {
        return MeasureHelper.intrinsicHeightMin(this, scope, measurable, h);
    }
}
