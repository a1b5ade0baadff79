/*
 * Composable lambda that animates a colour: it derives a remembered state from the source colour
 * state, keeps an Animatable that starts at that colour, launches ColorAnimationEffect with the
 * state and the Animatable, and passes a lambda over the animated value to the mapper, whose
 * ComposableSlot result is returned. The derived state and the Animatable are remembered, so
 * recomposition reuses them instead of building new ones. The lambda given to the mapper is
 * rebuilt only when the animated value holder changes.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimatedColorState extends Lambda implements ComposeFunction2 {
    public final DismissCallback<Color2> sourceState;
    public final Function1<DismissCallback<Color2>, ComposableSlot> mapper;

    public AnimatedColorState(TextOffsetCalculator sourceState, Function1 mapper) {
        // Arity three: the slot, the composer and the change flags.
        super(3);
        this.sourceState = sourceState;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object slotArg, Object composerArg, Object changedArg) {
        ComposableSlot element = (ComposableSlot)slotArg;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Opens the outer group that the last endReplaceableGroup closes; every start here must be
        // matched before returning or the composer's groups go out of step.
        composer.startReplaceableGroup(759876635);
        DismissCallback<Color2> source = this.sourceState;
        Object remembered = ComposeRuntimeCalls.rememberedInGroups(composer, -1589795249, -492369756);
        Composer.Companion.EmptyMarker empty = Composer.Companion.EMPTY;
        if (remembered == empty) {
            // Built only when nothing is remembered yet; later compositions take the stored
            // holder.
            remembered = SnapshotStates.createLazyHolder(source);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        State colorState = (State) remembered;
        composer.startReplaceableGroup(-492369756);
        Object selected = composer.rememberedValue();
        if (selected == empty) {
            // The animation starts at the colour current at first composition, with
            // UNSPECIFIED_PACKED passed as the third argument.
            long color2 = ((Color2) colorState.getValue()).packedValue;
            Color2 start = new Color2(color2);
            PairConverter converter = ColorAnimationDefaults.SIZE_SAVER;
            long initVal = ColorAnimationDefaults.UNSPECIFIED_PACKED;
            Color2 end = new Color2(initVal);
            selected = new Animatable<>(start, converter, end);
            composer.updateRememberedValue(selected);
        }
        composer.endReplaceableGroup();
        Animatable animatable = (Animatable) selected;
        // Keyed on the constant Unit.INSTANCE, so recomposition never supplies a new key for this
        // effect.
        RememberHelper.launchEffect(Unit.INSTANCE, new ColorAnimationEffect(colorState, animatable, null), composer);
        AnimationValue animatedValue = animatable.valueState;
        composer.endReplaceableGroup();
        Function1<DismissCallback<Color2>, ComposableSlot> mapperFn = this.mapper;
        composer.startReplaceableGroup(1157296644);
        boolean valueChanged = composer.changed(animatedValue);
        Object lambdaSlot = composer.rememberedValue();
        // A new lambda is stored when the animated value holder differs from the last composition
        // or nothing is remembered yet.
        if (valueChanged || lambdaSlot == empty) {
            lambdaSlot = new AnimatedValueLambda(animatedValue);
            composer.updateRememberedValue(lambdaSlot);
        }
        composer.endReplaceableGroup();
        element = (ComposableSlot) ((Function1) mapperFn).invoke(lambdaSlot);
        composer.endReplaceableGroup();
        return element;
    }
}
