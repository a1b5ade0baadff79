/*
 * Composable lambda that remembers one ComposeLambdaState per view-tree state and points it at the
 * owner given to the constructor.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambda3 extends Lambda implements Function3 {
    public final ComposeOwner owner;

    public ComposeLambda3(ComposeOwner owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composable, Object scrollState, Object value) {
        ComposeOwner composeOwner = owner;
        Context2 context = (Context2) composable;
        Composer composer = (Composer) scrollState;
        ((Number) value).intValue();
        composer.startReplaceableGroup(-852052847);
        ViewTreeState rememberViewTreeState = AppUtils.rememberViewTreeState(composer);
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(rememberViewTreeState);
        Object rememberedValue = composer.rememberedValue();
        // A new state is built only when the remembered view-tree state changed or nothing has
        // been remembered yet; otherwise the stored object is reused across recompositions.
        if (changed || rememberedValue == Composer.Empty.instance) {
            rememberedValue = new ComposeLambdaState(rememberViewTreeState);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        ComposeLambdaState composeLambdaState = (ComposeLambdaState) rememberedValue;
        // The owner is reassigned on every call, including reuse, so the remembered state always
        // refers to this lambda's owner.
        composeLambdaState.owner = composeOwner;
        // Closes the outer group; each start call must be matched by an end call, or the
        // composer's group structure would not balance.
        composer.endReplaceableGroup();
        return composeLambdaState;
    }
}
