/*
 * Composable that builds a color scheme from three colors collected from a style source and
 * renders content inside a ThemeSurface with that scheme. The call runs in a restart group: it
 * resolves defaulted parameters, derives the scheme, provides a palette and surface colors as
 * locals, and wraps the surface call in a composable lambda that also tracks the style's
 * elevation. When the group ends with a restart scope, that scope re-invokes ColoredSurface with
 * the resolved arguments, so recomposition repeats the same path.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.graphics.Color;

public final class ColoredSurfaceKt {

    public static final void ColoredSurface(StyleSource style,
            FloatRange2 radiusArg, Function1<? super Float, Offset2> mapperArg,
            Function2<? super Composer, ? super Integer, UnitValue> content,
            Composer composer, int changed, int defaultMask) {

        ComposerImpl restartComposer = composer.startRestartGroup(-117211820);

        int flags;
        FloatRange2 radius;
        // Bit 1 of defaultMask means no radius was passed, so the radius is read from
        // StateDefaults.defaultHolder and the changed bits under mask 0b01110000 are cleared;
        // these are the same bits that are later forwarded to ThemeSurface as mask 112 alongside
        // the radius.
        if ((defaultMask & 1) != 0) {
            radius = (FloatRange2) restartComposer.consume(StateDefaults.defaultHolder);
            flags = changed & (~0b01110000);
        } else {
            radius = radiusArg;
            flags = changed;
        }
        // Bit 2 of defaultMask selects FloatToTransformMapper, which maps a value f to Offset2(4,
        // f, 0).
        Function1 mapper = (defaultMask & 2) != 0 ? FloatToTransformMapper.INSTANCE : mapperArg;

        MutableState primaryState = ColorStateUtils.collectAsState(style.getPrimaryColor(), restartComposer);

        StateValue backgroundState = ColorStateUtils.collectAsState(style.getBackgroundColor(), restartComposer);
        long backgroundColor = OffsetMath.intToLong(((Number) backgroundState.getValue()).intValue());
        // The on-color is white when the background passes isContrastSufficient with threshold 3.0
        // and black otherwise; the secondary on-color below follows the same rule.
        long onBackgroundColor = ColorStateUtils.isContrastSufficient(((Number) backgroundState.getValue()).intValue(), true, 3.0) ? ColorPalette.WHITE : ColorPalette.BLACK;

        StateValue secondaryState = ColorStateUtils.collectAsState(style.getSecondaryColor(), restartComposer);
        long secondaryColor = OffsetMath.intToLong(((Number) secondaryState.getValue()).intValue());
        long onSecondaryColor = ColorStateUtils.isContrastSufficient(((Number) secondaryState.getValue()).intValue(), true, 3.0) ? ColorPalette.WHITE : ColorPalette.BLACK;

        // A primary color with enough contrast gets the fixed dark scheme; otherwise the surface is derived from it
        ColorScheme2 colorScheme;
        if (ColorStateUtils.isContrastSufficient(readColorValue(primaryState), true, 3.0)) {
            colorScheme = new ColorScheme2(
                    backgroundColor,
                    backgroundColor,
                    backgroundColor,
                    backgroundColor,
                    OffsetMath.intToLong(readColorValue(primaryState)),
                    OffsetMath.intToLong(readColorValue(primaryState)),
                    OffsetMath.longToColor(4291782265L),
                    onBackgroundColor,
                    onBackgroundColor,
                    ColorPalette.WHITE,
                    ColorPalette.WHITE,
                    ColorPalette.BLACK,
                    false);
        } else {
            // The surface slot is the secondary color at alpha 0.12, composited over the primary
            // color with its HSV value lowered by 2.5 percent. For example, a value of 0.80
            // becomes 0.78 before the tint is laid on top.
            int tintColor = ColorStateUtils.withAlpha(((Number) secondaryState.getValue()).intValue(), 0.12F);
            int mdTmpContrast = readColorValue(primaryState);
            float[] tmpHSV = ColorHelpers.hsvBuffer();
            Color.colorToHSV(mdTmpContrast, tmpHSV);
            tmpHSV[2] = tmpHSV[2] * 0.975f;

            colorScheme = CoroutineManager.colorScheme(
                    backgroundColor,
                    backgroundColor,
                    backgroundColor,
                    backgroundColor,
                    OffsetMath.intToLong(ColorCodec.composite(tintColor, Color.HSVToColor(tmpHSV))),
                    OffsetMath.intToLong(readColorValue(primaryState)),
                    onBackgroundColor,
                    onBackgroundColor,
                    3648);
        }

        // Children see a palette built from the scheme's primary color, plus the secondary color
        // paired with its on-color.
        ProviderValue[] providedValues = new ProviderValue[]{
                ColorStateHolder.defaultHolder.provides(new ColorPalette(colorScheme.getPrimary())),
                SurfaceColorsHolder.defaultHolder.provides(new SurfaceColors(secondaryColor, onSecondaryColor)),
        };
        // These locals hold the resolved radius, mapper and flags, so both nested lambdas capture
        // the resolved values rather than the raw parameters.
        FloatRange2 cornerRadius = radius;
        Function1 onCornerRadiusChange = mapper;
        int contentFlags = flags;

        final class ContentLambda extends Lambda implements Function2 {
            ContentLambda() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                Composer innerComposer = (Composer) obj;
                // When the low flag bits equal 2 and the composer is skipping, nothing changed for
                // this lambda, so its group is skipped.
                if ((((Number) obj2).intValue() & 11) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    ColorScheme2 scheme = colorScheme;
                    FloatRange2 schemeRadius = cornerRadius;
                    Function1 radiusMapper = onCornerRadiusChange;
                    ColorHolder elevation = style.getElevation();
                    innerComposer.startReplaceableGroup(906629274);
                    LifecycleOwnerProvider owner = (LifecycleOwnerProvider) innerComposer.consume(ComposeViewSetup.LocalLifecycleOwner);
                    innerComposer.startReplaceableGroup(-492369756);
                    // The elevation state is created once, from the elevation's current value,
                    // when the slot is empty; later recompositions reuse the remembered object.
                    Object remembered = innerComposer.rememberedValue();
                    if (remembered == Composer.Companion.Empty) {
                        remembered = StateFactory.mutableStateOf(elevation.value);
                        innerComposer.updateRememberedValue(remembered);
                    }
                    innerComposer.endReplaceableGroup();
                    MutableState elevationState = (MutableState) remembered;
                    // The disposable effect is keyed on the elevation holder and the lifecycle
                    // owner, and receives the remembered state through ColorEffect.
                    EffectRunner.disposableEffect(elevation, owner, new ColorEffect(elevation, owner, elevationState), innerComposer);
                    innerComposer.endReplaceableGroup();
                    // The mapper turns the current elevation value into the transform; with the
                    // default mapper, an elevation of 2 gives Offset2(4, 2, 0).
                    Offset2 transform = (Offset2) radiusMapper.invoke(elevationState.getValue());
                    Function2 body = content;
                    int surfaceFlags = contentFlags;
                    // Only the changed bits under masks 112 and 7168 are forwarded to
                    // ThemeSurface, and no default mask is passed.
                    ThemeSurfaceKt.ThemeSurface(scheme, schemeRadius, transform, body, innerComposer, surfaceFlags & 112 | surfaceFlags & 7168, 0);
                }
                return UnitValue.INSTANCE;
            }
        }

        LocalsProvider.provide(providedValues, ComposableLambdas.composableLambda(restartComposer, 1522704532, new ContentLambda()), restartComposer, 56);
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            final class ScopeLambda extends Lambda implements Function2 {
                ScopeLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer innerComposer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Re-entry passes changed | 1 with the resolved radius and mapper; defaultMask
                    // is kept, so a defaulted radius is read again from the local.
                    ColoredSurfaceKt.ColoredSurface(style, cornerRadius, onCornerRadiusChange, content, innerComposer, changed | 1, defaultMask);
                    return UnitValue.INSTANCE;
                }
            }
            restartScope.block = new ScopeLambda();
        }
    }

    /**
     * Unboxes the state's current value, which must be a Number, to an int color.
     */
    public static final int readColorValue(MutableState colorState) {
        return ((Number) colorState.getValue()).intValue();
    }
}
