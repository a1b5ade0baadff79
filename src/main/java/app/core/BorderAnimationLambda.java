/*
 * Compose lambda that takes a modifier, a composer and a changed-flags int and returns a modifier.
 * When enabled, it looks up a remembered LifecycleAdapter, creating and remembering one around a
 * new coroutine scope on first composition. It then wraps the modifier in a composed effect keyed
 * on shape, border, width and clip that runs an AnimateValue between the captured start and end
 * values. When disabled, the modifier is returned unchanged.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BorderAnimationLambda extends Lambda implements Function3 {
    public final ComposeContext border;
    public final float width;
    public final ValueHolder<Float> startValue;
    public final boolean enabled;
    public final Shape shape;
    public final FloatHolder<Function1<Float, UnitValue>> onValueChange;
    public final FloatHolder<Float> endValue;
    public final boolean clip;

    public BorderAnimationLambda(float width, MutatorScope shape, ComposeContext border, ValueHolder startValue, ValueHolder endValue, ValueHolder onValueChange, boolean enabled, boolean clip) {
        // The arity 3 matches the three arguments that invoke takes.
        super(3);
        this.enabled = enabled;
        this.shape = shape;
        this.border = border;
        this.width = width;
        this.clip = clip;
        this.startValue = startValue;
        this.endValue = endValue;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object o, Object i, Object i2) {
        Context2 modifier = (Context2) o;
        Composer composer = (Composer) i;
        ((Number) i2).intValue();

        // This group is closed by the endGroup just before the return on both the enabled and
        // disabled paths, so the start and end calls stay balanced.
        composer.startGroup(1_945_228_890);
        if (enabled) {
            Object rememberedValue = ComposerGroups.rememberedValueIn(composer, 773_894_976, -492_369_756);
            // The EMPTY sentinel means nothing was remembered in this slot yet, so the scope
            // adapter is created once and reused on later recompositions.
            if (rememberedValue == Composer.ComposerEmpty.EMPTY) {

                CoroutineScopeImpl scopeWrapper = RememberHelper.createScope(composer);
                LifecycleAdapter effect = new LifecycleAdapter(scopeWrapper);
                composer.rememberValue(effect);
                rememberedValue = effect;
            }
            composer.endGroup();
            NavigationProvider scope = ((LifecycleAdapter) rememberedValue).target;
            composer.endGroup();

            // These keys decide when the composed effect restarts; a change to any of the four
            // values makes a new animation.
            Object[] keys = new Object[]{this.shape, this.border, this.width, this.clip};
            AnimateValue animation = new AnimateValue(this.clip, this.width, this.startValue, this.endValue, scope, this.shape, this.onValueChange, null);
            InspectorInfo noInfo = InspectorDefaults.NO_INFO;

            Context2 obj2 = modifier;
            obj2 = ComposeEffects.composed(obj2, ModifierCallback.INSTANCE,
                    new ComposeEffectLambda(keys, animation));

            modifier = obj2;
        }

        composer.endGroup();
        return modifier;
    }
}
