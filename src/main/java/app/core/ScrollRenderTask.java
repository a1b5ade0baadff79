/*
 * A two-argument function that calls owner.Spacer again with the captured scale, flags, mode,
 * timestamp and renderer, plus the composer it is given. It always returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScrollRenderTask extends Lambda implements Function2 {
    public final long timestamp;
    public final Context2 renderer;
    public final float scale;
    public final int flags;
    public final PaddingDefaults owner;
    public final int mode;

    public ScrollRenderTask(PaddingDefaults paddingDefaults, Context2 context2, float f, long j, int i, int i2) {
        super(2);
        this.owner = paddingDefaults;
        this.renderer = context2;
        this.scale = f;
        this.timestamp = j;
        this.flags = i;
        this.mode = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Number) obj2).intValue();
        // ORing with 1 sets the lowest bit; flags that already have it pass unchanged, so 4
        // becomes 5 and 5 stays 5.
        this.owner.Spacer(this.scale, this.flags | 1, this.mode, this.timestamp, composer, this.renderer);
        return UnitValue.INSTANCE;
    }
}
