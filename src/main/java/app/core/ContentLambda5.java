/*
 * Compose content lambda over a State. If the changed flags report no change and the composer may
 * skip, it jumps to the group end. Otherwise it emits a ContainerSurface with the default
 * elevation, whose content is a ContentLambda4 over the same state. It returns Unit in both cases.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentLambda5 extends Lambda implements Function2 {

   public final State state;

   public ContentLambda5(State state) {
      super(2);
      this.state = state;
   }

   @Override
   public Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      // skip when nothing changed and the composer allows skipping
      if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ContainerSurfaceKt.ContainerSurface(new ContentLambda4(state), null, false, null, ElevationDefaults.DEFAULT_ELEVATION, composer, 24576, 14);
      }

      return UnitValue.INSTANCE;
   }
}
