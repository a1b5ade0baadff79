/*
 * Runs a side effect tied to the composition. Each call opens a group, reads the color source and
 * view settings locals, and remembers a ScopeState built from them. It then launches the stored
 * effect block, keyed on that state plus the captured keys, and returns the state to the caller.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;

public final class ComposeEffectLambda extends Lambda implements ThreeArgFunction {

   public final Object[] args;
   public final Function2<ScopedRunner, SuspendCallback<? super UnitValue>, Object> block;

   public ComposeEffectLambda(Object[] keys, Function2<? super ScopedRunner, ? super SuspendCallback<? super UnitValue>, ? extends Object> effect) {
      super(3);
      this.args = keys;
      this.block = (Function2<ScopedRunner, SuspendCallback<? super UnitValue>, Object>) (Function2) effect;
   }

   @Override
   public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
      ComposedReceiver receiver = (ComposedReceiver) receiverArg;
      SlotComposer composer = (SlotComposer) composerArg;
      ((Number) changedArg).intValue();
      composer.startGroup(664422852);
      ColorSource colorSource = (ColorSource) composer.readLocal(CompositionLocals.colorSource);
      ViewSettings viewSettings = (ViewSettings) composer.readLocal(CompositionLocals.viewSettings);
      // The state is rebuilt only when the color source changes or the slot is empty; a new view
      // settings value on its own keeps the old state.
      composer.startGroup(1157296644);
      boolean changed = composer.hasChanged(colorSource);
      Object state = composer.storedValue();
      if (changed || state == SlotComposer.ComposerEmpty.VALUE) {
         state = new ScopeState(viewSettings, colorSource);
         composer.storeValue(state);
      }

      composer.endGroup();
      Object[] keys = this.args;
      Function2 effect = this.block;
      ScopeState scopeState = (ScopeState) state;
      // Effect keys are the scope state followed by the captured arguments
      ArgumentList arguments = new ArgumentList(2);
      ((ArrayList) arguments.list).add(scopeState);
      arguments.addSpread(keys);
      // With two captured keys the array holds three entries: the state first, then both keys in
      // order.
      Object[] allKeys = new Object[arguments.size()];
      EffectLauncher.launch(((ArrayList) arguments.list).toArray(allKeys), new ScopeEffectBlock(scopeState, effect, null), composer);
      composer.endGroup();
      return scopeState;
   }
}
