/*
 * Composable lambda that draws one engine entry of a TTS settings screen for a fixed media source.
 * When the changed flags masked with 81 equal 16 and the composer is skipping, the group is
 * skipped; otherwise TtsSettingsScreen.renderEngineItem draws the entry. Either way, the unit
 * value is returned.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class RenderEngineItemLambda extends Lambda implements Function3 {
   public final TtsSettingsScreen screen;
   public final MediaSources.MediaSource source;

   public RenderEngineItemLambda(TtsSettingsScreen screen, MediaSources.MediaSource source) {
      super(3);
      this.screen = screen;
      this.source = source;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ComposerScope scope = (ComposerScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      if((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         LogTag tag = Composables.defaultTag;
         TtsSettingsScreen.renderEngineItem(this.screen, this.source, composer, 72);
      }

      return UnitValue.INSTANCE;
   }
}
