/*
 * Restart lambda that renders a SettingsScreen again with the captured owner, state, content
 * holder, text source and count holder. The saved changed flags are passed with the lowest bit
 * set. It ignores its integer argument and returns the shared unit value. Each field keeps one
 * argument of the render call, so those values stay the same on every re-render.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeLambda2 extends Lambda implements Function2 {
    public final int changedFlags;
    public final ScreenState state;
    public final SettingsScreen owner;
    public final ChangeTextSource modifier;
    public final ValueHolder<ScreenVisibility> content;
    public final FloatHolder<Integer> count;

    public RecomposeLambda2(SettingsScreen o, ScreenState hg, ValueHolder<ScreenVisibility> dj, ChangeTextSource vz, FloatHolder<Integer> h, int i) {
        super(2);
        this.owner = o;
        this.state = hg;
        this.content = dj;
        this.modifier = vz;
        this.count = h;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        ((Number) i).intValue();

        SettingsScreen.render(this.owner, this.state, this.content, modifier, count, composer, this.changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
