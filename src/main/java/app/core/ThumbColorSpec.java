/*
 * Produces an animated value for a slider thumb from its enabled flag and the interaction states
 * gathered in a remembered list. The last state in that list chooses the target: endValue,
 * focusedValue or errorValue, or startValue if none applies. When disabled, the target is always
 * middleValue. An Animatable is remembered once at the first target and driven by an effect keyed
 * on the current target, and its state is returned.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public  final class ThumbColorSpec implements ColorSpec {
    public final float startValue;
    public final float middleValue;
    public final float endValue;
    public final float focusedValue;
    public final float errorValue;
    /**
     * Arguments come as start, end, middle, focused, error, which is not the order the fields are
     * declared in.
     */
    public ThumbColorSpec(float startValue, float endValue, float middleValue, float focusedValue, float errorValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.middleValue = middleValue;
        this.focusedValue = focusedValue;
        this.errorValue = errorValue;
    }
    @Override
    public final ColorState colorFor(boolean enable, Modifier modifier, Composer composer, int i) {
        Object cached = ComposeRuntimeCalls.cached(composer, -1588756907, -492369756);
        ComposerEmpty composerEmpty = Composer.Companion.Empty;
        // Empty marks a slot not yet filled, so the list is created only on the first composition
        // at this call site.
        if (cached == composerEmpty) {
            cached = new SnapshotStateList();
            composer.updateRemembered(cached);
        }
        composer.end();
        SnapshotStateList snapshotStateList = (SnapshotStateList) cached;
        composer.startReplaceableGroup(511388516);
        boolean changed = composer.changed(modifier) | composer.changed(snapshotStateList);
        Object nextSlot = composer.nextSlot();
        // The effect is rebuilt whenever the modifier or the list instance changes.
        if (changed || nextSlot == composerEmpty) {
            nextSlot = new ThumbColorEffect(modifier, snapshotStateList, null);
            composer.updateRemembered(nextSlot);
        }
        composer.end();
        EffectRunner.run(modifier, (Function2) nextSlot, composer);
        // Only the newest state counts; an empty list gives null, which selects startValue when
        // enabled.
        ThumbState thumbState = (ThumbState) ListUtil.lastOrNull(snapshotStateList);
        // For example, enabled with a FocusedThumbState last gives focusedValue, and disabled
        // gives middleValue whatever the list holds.
        float f = enable ? thumbState instanceof ScreenState ? this.endValue : thumbState instanceof FocusedThumbState ? this.focusedValue : thumbState instanceof ErrorThumbState ? this.errorValue : this.startValue : this.middleValue;
        composer.startReplaceableGroup(-492369756);
        Object nextSlot2 = composer.nextSlot();
        if (nextSlot2 == composerEmpty) {
            // Created once with the first target. Later targets reach it only through the effects
            // below.
            nextSlot2 = new Animatable(new DpValue(f), SpringDefaults.DEFAULT_SPRING, null);
            composer.updateRemembered(nextSlot2);
        }
        composer.end();
        Animatable animatable = (Animatable) nextSlot2;
        // Each branch has its own group, so flipping enabled swaps which action runs. Both effects
        // are keyed on the target, so they restart whenever it changes.
        if (enable) {
            composer.startReplaceableGroup(-1598807310);
            EffectRunner.run(new DpValue(f), new FocusAnimationAction(animatable, this, f, thumbState, null), composer);
        } else {
            composer.startReplaceableGroup(-1598807481);
            EffectRunner.run(new DpValue(f), new ScaleAnimationAction(animatable, f, null), composer);
        }
        composer.end();
        ColorState state = animatable.state;
        composer.end();
        return state;
    }
}
