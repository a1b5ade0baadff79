/*
 * Compose content lambda for the custom text-process settings header. It renders an icon label
 * with that string resource and the captured spacing, with nested item content built from the view
 * model and position. When Compose reports that nothing changed and the composer is skipping, it
 * skips the whole group instead.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class TtsCustomProcessComposable extends Lambda implements Function3 {
    public final Context2 $spacing;
    public final ExportScreen $viewModel;
    public final int $position;

    public TtsCustomProcessComposable(Context2 context2, ExportScreen model, int i) {
        super(3);
        this.$spacing = context2;
        this.$viewModel = model;
        this.$position = i;
    }
    @Override
    public Object invoke(Object headerScope, Object $composer, Object $changed) {
        SpacingProvider it = (SpacingProvider) headerScope;
        Composer $composer2 = (Composer) $composer;
        int $dirty = ((Number) $changed).intValue();
        // The body is skipped only when the masked change bits equal 16 and the composer is
        // skipping; in every other case it recomposes.
        if (($dirty & 81) != 16 || !$composer2.getSkipping()) {
            ComposeHelpers.iconLabel(R.string.tts_settings_text_process_custom, this.$spacing, ComposableLambdas.composableLambda($composer2, 1809689154, new CustomProcessItemContent(this.$viewModel, this.$position)), $composer2, 384, 0);
        } else {
            $composer2.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
