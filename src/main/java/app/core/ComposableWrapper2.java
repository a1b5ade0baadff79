/*
 * Function2 that, given a Composer, either skips its group or provides the current theme's text
 * style around a remembered composable lambda that wraps the captured scope, content and flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableWrapper2 extends Lambda2 implements Function2 {
    public final ScopeHolder scope;

    public final Function3<ComposerScope, Composer, Integer, UnitValue> content;
    public final int flags;

    public ComposableWrapper2(ScopeHolder scope,
                              Function3<? super ComposerScope, ? super Composer, ? super Integer, UnitValue> content,
                              int flags) {
        super(2);

        this.scope = scope;
        this.content = (Function3<ComposerScope, Composer, Integer, UnitValue>) content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object z, Object num) {
        Composer $this$invoke = (Composer) z;
        // (num & 11) ^ 2 is zero only when bit 1 is set and bits 0 and 3 are clear, e.g. 2 or 6;
        // in that case, and only if the composer reports it may skip, the whole group is skipped.
        if (((((Number) num).intValue() & 11) ^ 2) == 0 && $this$invoke.getSkipping()) {
            $this$invoke.skipToGroupEnd();
        } else {
            TextStyleProvider.ProvideTextStyle(
                    ((ProvidedTheme) $this$invoke.consume(StateDefaults.defaultHolder)).textStyle,
                    ComposableLambdas.composableLambda($this$invoke, -630330208, new ContentLambda(scope, content, flags)),
                    $this$invoke,
                    48);
        }
        return UnitValue.INSTANCE;
    }
}
