/*
 * Builds a modifier that, when composed, remembers a ScopeState made from the local color source
 * and view settings, and launches a keyed effect coroutine against it. withEffect captures key and
 * block in a local lambda, which ComposedModifiers.create calls with the host modifier, composer
 * and flags. The state lives in the composer's stored slot, so it is shared across recompositions.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class EffectUtils {

    public static final DefaultValue defaultState;

    public static final ElementModifier withEffect(ElementModifier context, Object key, Invokable2<? super ScopedRunner, ? super ContinuationHandle<? super UnitValue>, ? extends Object> block) {
        class EffectLambda extends Lambda implements Invokable3 {
            public EffectLambda() {
                super(3);
            }

            @Override
            public final Object invoke(Object modifierObj, Object composerObj, Object flagsObj) {
                ElementModifier hostContext = (ElementModifier) modifierObj;
                ComposerHandle composer = (ComposerHandle) composerObj;
                ((Number) flagsObj).intValue();
                composer.startGroup(-906157935);
                ColorSource colorSource = (ColorSource) composer.readLocal(CompositionLocals.localColorSource);
                ViewSettings viewSettings = (ViewSettings) composer.readLocal(CompositionLocals.localViewSettings);
                composer.startGroup(1157296644);
                boolean colorChanged = composer.hasChanged(colorSource);
                Object stateObj = composer.getStoredValue();
                // Rebuilds the state only when the color source changed or the slot is still
                // empty; a new view settings value alone keeps the old state.
                if (colorChanged || stateObj == ComposerHandle.Companion.EMPTY) {
                    stateObj = new ScopeState(viewSettings, colorSource);
                    composer.storeValue(stateObj);
                }
                composer.endGroup();
                Object keyValue = key;
                Invokable2 effect = block;
                ScopeState scopeState = (ScopeState) stateObj;
                // The launch runs after the state is settled, so the coroutine gets the same state
                // object this lambda returns; the endGroup that follows closes the outer group.
                EffectRunner.launch(scopeState, keyValue, new EffectCoroutine(scopeState, effect, null), composer);
                composer.endGroup();
                return scopeState;
            }
        }
        return ComposedModifiers.create(context, InspectorDefaults.NONE, new EffectLambda());
    }

    static {
        defaultState = new DefaultValue(StateDefaults.NONE, null);
    }
}
