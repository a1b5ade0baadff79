/*
 * Compose modifier content that remembers a scope and a nullable state across recompositions,
 * registers an effect keyed on the modifier, and attaches a pointer-input block using the scope,
 * the state, the modifier and the content callback.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ScopedEffectContent extends Lambda implements Function3 {
   public final Function1<InputScope, Unit> content;
   public final Modifier modifier;

   @Override
   public final Object invoke(Object arg0, Object arg1, Object arg2) {
      ConsumableSource source = (ConsumableSource)arg0;
      Composer composer = (Composer)arg1;
      ((Number)arg2).intValue();
      // Start and end group calls must stay balanced and in this order; the keys identify these
      // slots across recompositions, so changing them resets remembered values.
      composer.startReplaceableGroup(-102778667);
      composer.startReplaceableGroup(773894976);
      composer.startReplaceableGroup(-492369756);
      Object scopeHolder = composer.rememberedValue();
      Composer.Companion.Empty empty = Composer.Companion.EMPTY;
      // EMPTY marks a slot with nothing remembered, so the scope is created on first composition
      // only and reused afterwards.
      if(scopeHolder == empty) {
         CompositionScope scope = EffectRunner.createScope(composer);
         RememberedScope remembered = new RememberedScope(scope);
         composer.updateRememberedValue(remembered);
         scopeHolder = remembered;
      }

      composer.endReplaceableGroup();
      ScopeTarget target = ((RememberedScope)scopeHolder).target;
      composer.endReplaceableGroup();
      composer.startReplaceableGroup(-492369756);
      Object stateHolder = composer.rememberedValue();
      if(stateHolder == empty) {
         // Starts null and lasts across recompositions, and the effect and the pointer block share
         // this one instance.
         stateHolder = SnapshotStateKt.mutableStateOf(null);
         composer.updateRememberedValue(stateHolder);
      }

      composer.endReplaceableGroup();
      MutableState coordinatesState = (MutableState)stateHolder;
      // The content callback is handed over as state rather than captured directly.
      MutableState contentState = SnapshotStateKt.rememberValue(this.content, composer);
      Modifier key = this.modifier;
      composer.startReplaceableGroup(511388516);
      // Uses | rather than || so both changed calls run on every composition; the effect is
      // rebuilt when the state or the modifier changes and reused otherwise.
      boolean changed = composer.changed(coordinatesState) | composer.changed(key);
      Object effect = composer.rememberedValue();
      if(changed || effect == empty) {
         effect = new StateResetEffect(coordinatesState, key);
         composer.updateRememberedValue(effect);
      }

      composer.endReplaceableGroup();
      // Registered with the modifier as its key.
      EffectRunner.register(key, (Function1)effect, composer);
      Modifier inputKey;
      ConsumableSource result = InputModifiers.attach(ConsumableSource.Companion.INSTANCE, inputKey = this.modifier, new PointerInputBlock(target, coordinatesState, inputKey, contentState, null));
      composer.endReplaceableGroup();
      return result;
   }

   public ScopedEffectContent(PointerContent content, Modifier modifier) {
      super(3);
      this.content = content;
      this.modifier = modifier;
   }
}
