/*
 * Composable content lambda that draws the platform OK string, resolved through StringResources
 * with the composer. Changed 80 masks to 80, not 16, so it draws; only a masked 16 on a skipping
 * composer jumps to the group end.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableSingletons$OkLabel
    extends Lambda
    implements Lambda3 {
  public static final ComposableSingletons$OkLabel INSTANCE = new ComposableSingletons$OkLabel();

  public ComposableSingletons$OkLabel() {
    super(3);
  }

  @Override
  public final Object invoke(Object scopeArg, Object composerArg,
      Object changedArg) {
    ComposerScope scope = (ComposerScope) scopeArg;
    UiComposer composer = (UiComposer) composerArg;
    {
      {
        if ((((Number) changedArg).intValue() & 81) == 16 && composer.isSkipping()) {
          composer.skipToGroupEnd();
        } else {
          TextComposables.text(StringResources.get(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                  0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }

        return UnitValue.INSTANCE;
      }
    }
  }
}
