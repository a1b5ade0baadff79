/*
 * Restart lambda that renders a SettingsPanel again with the same owner and state, setting the
 * lowest bit of the saved changed flags. It ignores its integer argument and returns the shared
 * unit value.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambda2 extends Lambda implements Function2 {
    public final SettingsPanel owner;
    public final PanelState state;
    /**
     * These saved flags are passed back on each re-render with the lowest bit forced on.
     */
    public final int changedFlags;

    public ComposeLambda2(SettingsPanel c, PanelState uy1, int i) {
        super(2);
        this.owner = c;
        this.state = uy1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object o, Object i) {
        Composer composer = (Composer) o;
        ((Number) i).intValue();

        SettingsPanel.render(this.owner, this.state, composer, this.changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
