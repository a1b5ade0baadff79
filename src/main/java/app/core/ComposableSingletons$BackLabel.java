/*
 * Composable content lambda that draws the fixed text "Back". It skips itself when the changed
 * flags masked with 81 equal 16 and the composer allows skipping; for example changed 16 gives 16
 * and may skip, while 17 gives 17 and always redraws.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ComposableSingletons$BackLabel
    extends Lambda
    implements Lambda3 {
  public static final ComposableSingletons$BackLabel INSTANCE = new ComposableSingletons$BackLabel();

  public ComposableSingletons$BackLabel() {
    super(3);
  }

  @Override
  public final Object invoke(Object scopeArg, Object composerArg,
      Object changedArg) {
    ComposerScope scope = (ComposerScope)scopeArg;
    UiComposer composer = (UiComposer)composerArg;
    int i = ((Number)changedArg).intValue();
    if ((i & 81) == 16 && composer.isSkipping()) {
      composer.skipToGroupEnd();
    } else {
      LogTag logTag = LogTags.current;
      String text = "Back";
      TextComposables.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
          0, false,
          0, null, null, composer, 6, 0, 65534);
    }

    return UnitValue.INSTANCE;
  }
}
