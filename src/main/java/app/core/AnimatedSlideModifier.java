/*
 * Compose modifier factory that adds a slide animation to a modifier only while a transition is
 * moving or slide states are present. A remembered boolean, keyed on the transition, tracks
 * whether a slide has been requested since the transition last settled. When it is true, the
 * factory creates a deferred offset animation and a SlideTransition, both remembered across
 * recompositions, and chains that transition onto the incoming modifier.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AnimatedSlideModifier extends Lambda implements Function3 {
    public final Transition<TransitionState> $this_animatedSlide;
    public final FloatHolder<SlideState> $startState;
    public final FloatHolder<SlideState> $endState;
    public final String label;

    /**
     * The label is fixed at "Built-in"; it becomes the prefix of the animation label built in
     * invoke.
     */
    public AnimatedSlideModifier(Transition transition, ValueHolder startState, ValueHolder endState) {
        super(3);
        this.$this_animatedSlide = transition;
        this.$startState = startState;
        this.$endState = endState;
        this.label = "Built-in";
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        // Every startReplaceableGroup here has a matching endReplaceableGroup on each branch; the
        // outer group opened here is closed just before the return, whether or not the slide is
        // added.
        composer.startReplaceableGroup(158379472);
        Transition<TransitionState> transition = this.$this_animatedSlide;
        composer.startReplaceableGroup(1157296644);
        // If the transition object changes, the remembered flag is rebuilt as false so that state
        // from an earlier transition is not carried over.
        boolean changed = composer.changed(transition);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Composer.Companion.Empty) {
            remembered = SnapshotStates.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // whether a slide has been seen since the transition last settled
        ValueHolder seen = (ValueHolder) remembered;
        // A settled transition has equal current and target states and is not running; this clears
        // the flag. Otherwise the flag turns true once either slide state is non-null and keeps
        // its earlier value when both are null.
        if (this.$this_animatedSlide.getCurrentState() == this.$this_animatedSlide.getTargetState() && !this.$this_animatedSlide.isRunning()) {
            seen.setValue(Boolean.FALSE);
        } else if (this.$startState.getValue() != null || this.$endState.getValue() != null) {
            seen.setValue(Boolean.TRUE);
        }
        if ((Boolean) seen.getValue()) {
            Transition<TransitionState> this_animatedSlide = this.$this_animatedSlide;
            int offset = SlideConstants.OFFSET;
            VectorConverter converter = Converters.offsetConverter;
            String label = this.label;
            composer.startReplaceableGroup(-492369756);
            Object animationLabel = composer.rememberedValue();
            ComposerEmpty empty = Composer.Companion.Empty;
            // The label is computed only on first composition and stays cached, so it reads
            // "Built-in slide" for the life of this composable.
            if (animationLabel == empty) {
                animationLabel = label + " slide";
                composer.updateRememberedValue(animationLabel);
            }
            composer.endReplaceableGroup();
            Transition.DeferredAnimation animation = TransitionHelper.createAnimation(this_animatedSlide, converter, (String) animationLabel, composer);
            Transition<TransitionState> this_animatedSlide2 = this.$this_animatedSlide;
            FloatHolder<SlideState> startState = this.$startState;
            FloatHolder<SlideState> endState = this.$endState;
            composer.startReplaceableGroup(1157296644);
            boolean transitionChanged = composer.changed(this_animatedSlide2);
            Object slide = composer.rememberedValue();
            // The SlideTransition is recreated only when the transition changes or nothing is
            // cached yet; it keeps the animation and holders passed on that run.
            if (transitionChanged || slide == empty) {
                slide = new SlideTransition(animation, startState, endState);
                composer.updateRememberedValue(slide);
            }
            composer.endReplaceableGroup();
            modifier = modifier.withModifier((SlideTransition) slide);
        }
        composer.endReplaceableGroup();
        return modifier;
    }
}
