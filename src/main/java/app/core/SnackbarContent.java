/*
 * A three-argument composable lambda. It draws a clickable history icon only when the observed
 * item reports a count above zero, and skips the group when nothing has changed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class SnackbarContent extends Lambda implements TernaryFunction {
   public final HistoryScreen params;
   public final ObservedState<HistoryModel.Item> state;

   public SnackbarContent(ObservedState<HistoryModel.Item> state, HistoryScreen params) {
      super(3);
      this.state = state;
      this.params = params;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ComposerScope scope = (ComposerScope) scopeArg;
      ComposeContext composer = (ComposeContext) composerArg;
      int changed = ((Number) changedArg).intValue();
      // If bits 0xe carry no state for scope, the composer is asked: 4 means changed, 2 means
      // unchanged. Skipping needs the 0x5b-masked value to equal 18. For example, changed=16 with
      // an unchanged scope gives 18 and skips if canSkip is true; changed=0 gives 2 and does not
      // skip.
      if ((((changed & 0xe) == 0 ? changed | (composer.hasChanged(scope) ? 4 : 2) : changed) & 0x5b) == 18 && composer.canSkip()) {
         composer.skipGroup();
      } else if (((ItemSnapshot) this.state.current.getValue()).count() > 0) {
         // The icon is sized to 48, then padded by 12 on every side, and clicking it runs
         // HistoryClickAction with params.
         ClickableIcon.render(new HistoryClickAction(this.params),
               AppUtils2.paddingAll(Sizing.size(scope.scoped(Context2.Root.INSTANCE), 48), 12), false, null,
               SnackbarSingletons.iconContent, composer, 24576, 12);
      }

      return UnitValue.INSTANCE;
   }
}
