/*
 * Composable content lambda that draws the platform Cancel string, resolved through
 * StringResources with the composer. With changed 0 the masked value is 0, not 16, so the text is
 * emitted; only a masked 16 on a skipping composer jumps to the group end.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableSingletons$CancelLabel
    extends Lambda
    implements Lambda3 {
  public static final ComposableSingletons$CancelLabel INSTANCE = new ComposableSingletons$CancelLabel();

  public ComposableSingletons$CancelLabel() {
    super(3);
  }

  @Override
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
    ComposerScope scope = (ComposerScope)scopeArg;
    UiComposer composer = (UiComposer)composerArg;
    int changed = ((Number)changedArg).intValue();
    if((changed & 81) == 16 && composer.isSkipping()) {
      composer.skipToGroupEnd();
    } else {
      TextComposables.text(StringResources.get(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
    }

    return UnitValue.INSTANCE;
  }
}
