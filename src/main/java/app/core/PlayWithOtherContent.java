package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import eltatro.T2S.R;

/**
 * Settings screen with an explanation text and a switch that toggles playing alongside other
 * audio.
 */
public final class PlayWithOtherContent implements ScreenComposable {
    public final ValueHolder<Boolean> enabled;

    public PlayWithOtherContent(ValueHolder<Boolean> valueHolder) {
        this.enabled = valueHolder;
    }

    @Override
    public final void render(Composer composer, int i) {
        ComposerImpl p = composer.startRestartGroup(-393103359);
        HostKt.ScaffoldContent(ResourceUtils.stringResource(R.string.tts_settings_play_with_other_title, p), ComposableLambdas.rememberLambda(p, -296740157, new Function3() {
            @Override
            public final Object invoke(Object obj, Object obj2, Object obj3) {
                ContentScope contentScope = (ContentScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Skips recomposition when the parameters are unchanged and the composer allows
                // skipping. 81 masks the change bits of both parameters.
                if ((intValue & 81) != 16 || !composer2.getSkipping()) {
                    ComposeLabelsKt.OutlinedField(R.string.tts_settings_play_with_other_introduction, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, ((AppTypography) composer2.consume(StateDefaults.defaultHolder)).bodyStyle, composer2, 0, 0, 32766);
                    // Adds 16 of vertical spacing between the text and the switch.
                    PlatformUtils.renderContent(new SizeModifier(0.0f, 16, 0.0f, 16, true, 5), composer2, 6);
                    SettingSwitch.render((Boolean) LiveStateUtils.rememberLiveState(PlayWithOtherContent.this.enabled, composer2).getValue(), new PlayWithOtherToggleHandler(PlayWithOtherContent.this), null, null, composer2, 0, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }), p, 48);
        RecomposeScope scope = p.endRestartGroup();
        if (scope != null) {
            // Recompose re-runs render with the changed bit forced on.
            scope.block = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    PlayWithOtherContent.this.render(composer2, i | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
