/*
 * Two-argument composable function called with a composer and a change mask. It emits a surface
 * with the default content color, built from args and state, unless it may skip.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 extends BaseLambda implements Function2 {
   public final ValueHolder<Integer> args;
   public final Object[] state;

   public ComposableLambda2(ValueHolder<Integer> args, Object[] state) {
      super(2);
      this.args = args;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposeContext context = (ComposeContext)composer;
      // Masking with 11 keeps bits 0, 1 and 3. Only a result of exactly 2, together with a
      // composer that is skipping, jumps to the group end instead of emitting.
      if((((Number)changed).intValue() & 11) != 2 || !context.isSkipping()) {
         ComposeUtils.createSurface(ContentColor.DEFAULT, new ComposableBody(this.args, this.state), null, null, null, null, 0L, 0L, null, context, 6, 508);
      } else {
         context.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
