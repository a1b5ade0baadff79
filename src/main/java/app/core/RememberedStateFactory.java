/*
 * Builds a RememberedStateHolder inside composition from the owner and a RememberedState, reusing
 * remembered values across recompositions. A coroutine scope is created once per call site and
 * kept in a remembered LifecycleAdapter; when no state was passed in, a RememberedState is
 * remembered in the same way. The holder is rebuilt, and the state's scope field reassigned, only
 * when the owner, the state or the scope changed, or when nothing is remembered yet.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class RememberedStateFactory extends Lambda implements Function3 {
    public final RememberedState state;
    public final StateOwner owner;

    public RememberedStateFactory(StateOwner owner, RememberedState state) {
        super(3);
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Context2 modifier = (Context2) obj;
        Composer $composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // Every startReplaceableGroup below is matched by an endReplaceableGroup in nested order,
        // including inside the null-state branch, and these pairs must stay balanced for the
        // composer.
        $composer.startReplaceableGroup(410346167);
        $composer.startReplaceableGroup(773894976);
        $composer.startReplaceableGroup(-492369756);
        Object rememberedScope = $composer.rememberedValue();
        Composer.Companion.Empty empty = Composer.Companion.EMPTY;
        // EMPTY marks a slot with nothing remembered yet, so the scope and its adapter are created
        // only on the first composition at this position.
        if (rememberedScope == empty) {
            CompositionScope compositionScope = EffectRunner.createCompositionScope($composer);
            LifecycleAdapter adapter = new LifecycleAdapter(compositionScope);
            $composer.updateRememberedValue(adapter);
            rememberedScope = adapter;
        }
        $composer.endReplaceableGroup();
        CoroutineScope3 scope = ((LifecycleAdapter) rememberedScope).target;
        $composer.endReplaceableGroup();
        RememberedState rememberedState = state;
        $composer.startReplaceableGroup(100475956);
        // A caller-supplied state is used as is; only a null one falls back to a remembered
        // instance, created once.
        if (rememberedState == null) {
            $composer.startReplaceableGroup(-492369756);
            Object obj4 = $composer.rememberedValue();
            if (obj4 == empty) {
                obj4 = new RememberedState();
                $composer.updateRememberedValue(obj4);
            }
            $composer.endReplaceableGroup();
            rememberedState = (RememberedState) obj4;
        }
        $composer.endReplaceableGroup();
        StateOwner owner2 = owner;
        $composer.startReplaceableGroup(1618982084);
        // The non-short-circuit | makes all three changed calls run, so each value's slot is read
        // and updated every time, even when an earlier one already reports a change.
        boolean invalid = $composer.changed(owner2) | $composer.changed(rememberedState) | $composer.changed(scope);
        Object obj5 = $composer.rememberedValue();
        if (invalid || obj5 == empty) {
            // The scope is written onto the state only when the holder is rebuilt; otherwise the
            // earlier assignment stands.
            rememberedState.scope = scope;
            obj5 = new RememberedStateHolder(owner2, rememberedState);
            $composer.updateRememberedValue(obj5);
        }
        $composer.endReplaceableGroup();
        RememberedStateHolder holder = (RememberedStateHolder) obj5;
        $composer.endReplaceableGroup();
        return holder;
    }
}
