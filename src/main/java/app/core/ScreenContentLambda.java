/*
 * Compose content lambda that renders ScreenContent with a stored tag and title, given a Composer
 * and an integer of change flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenContentLambda extends Lambda implements Function2 {
  public final String tag;
  public final String title;

  public ScreenContentLambda(String tag, String title) {
    super(2);
    this.tag = tag;
    this.title = title;
  }

  @Override
  public final Object invoke(Object obj, Object intVar) {
    Composer composer = (Composer) obj;
    // Skip when nothing changed and the composer allows skipping.
    if ((((Number) intVar).intValue() & 0xb) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return UnitValue.INSTANCE;
    }
    // Any other case renders: flags 3 give 3 & 0xb = 3, not 2, and a composer that isn't skipping
    // always renders.
    ScreenContent.render(tag, title, composer);
    return UnitValue.INSTANCE;
  }
}
