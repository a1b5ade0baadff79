/*
 * Recomposition callback that repeats a ComposeLayoutKt.drawBadge call with the captured stroke
 * width, shape, content and flag words. Compose supplies the composer on each invocation.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda4 extends Lambda implements Function2 {
    public final float strokeWidth;
    public final Context2 shape;
    public final Function2<Composer, Integer, UnitValue> content;
    public final int flags;
    public final int changed;

    public ContentLambda4(float strokeWidth, Context2 shape, Function2<? super Composer, ? super Integer, UnitValue> content, int i, int i2) {
        super(2);
        this.strokeWidth = strokeWidth;
        this.shape = shape;
        this.content = (Function2<Composer, Integer, UnitValue>) content;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Number) obj2).intValue();
        // Argument order differs from the fields. The lowest bit is set on flags, not on changed,
        // and changed is passed as given.
        ComposeLayoutKt.drawBadge(ContentLambda4.this.strokeWidth, ContentLambda4.this.flags | 1, ContentLambda4.this.changed, composer, ContentLambda4.this.shape, ContentLambda4.this.content);
        return UnitValue.INSTANCE;
    }
}
