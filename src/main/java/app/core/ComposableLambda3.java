/*
 * Recomposition callback that captures the arguments of one AnimationDefaults.draw call and
 * repeats that call with the composer Compose supplies. The integer second argument is read and
 * ignored. The captured changed flags are passed on with their lowest bit set.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ComposableLambda3 extends Lambda implements Function2 {
    public final boolean enabled;
    public final float value;
    public final List<Float> steps;
    public final ValueRange range;
    public final float offset;
    public final Modifier interaction;
    public final Context2 modifier;
    /**
     * Changed flags from the original call; invoke sets bit 0 before passing them on.
     */
    public final int changed;

    public ComposableLambda3(boolean enabled, float value, List<Float> list, ValueRange valueRange, float f, Modifier interaction, Context2 modifier, int i) {
        super(2);
        this.enabled = enabled;
        this.value = value;
        this.steps = list;
        this.range = valueRange;
        this.offset = f;
        this.interaction = interaction;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Number) obj2).intValue();
        AnimationDefaults.draw(this.enabled, this.value, this.steps, this.range, this.offset, this.interaction, this.modifier, composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
