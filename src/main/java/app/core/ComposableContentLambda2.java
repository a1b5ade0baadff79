/*
 * Wraps a composable content lambda so it can be called as a two-argument composable, holding the
 * scope and change flags captured at creation. Each invocation either runs the content or tells
 * the composer to skip to the end of its group.
 */
package app.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposableContentLambda2 extends Lambda implements Function2 {
    public final Function3<ComposerScope, Composer, Integer, Unit> content;
    public final int changed;
    public final int changedFlags;
    public final ComposerScope scope;

    public ComposableContentLambda2(Function3<? super ComposerScope, ? super Composer, ? super Integer, Unit> function3, ComposerScope composerScope, int changed, int changedFlags) {
        super(2);
        this.content = (Function3<ComposerScope, Composer, Integer, Unit>) function3;
        this.scope = composerScope;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        // The body is skipped only when the masked flags equal 2 and the composer allows skipping.
        // For example, changedArg 2 gives 2 & 11 = 2, so the body is skipped if getSkipping is
        // true, while changedArg 3 gives 3 & 11 = 3 and always runs the content.
        if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            LogTag logTag = Composables.TAG;
            // The forwarded flags keep bits 1 to 3 of changed and move bits 16 to 18 of
            // changedFlags down into bits 4 to 6. For example, changed 6 and changedFlags 0x30000
            // give 6 | 48 = 54.
            this.content.invoke(this.scope, (Composer) composer, (this.changed & 14) | ((this.changedFlags >> 12) & 112));
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
