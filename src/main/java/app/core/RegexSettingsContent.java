/*
 * Composable lambda that draws two labeled switches, one for custom-regex processing and one for
 * match case, each bound to its own Boolean holder. Each switch shows the value read through
 * rememberObservedValue and is given a listener built on the same holder. When the changed flags
 * and the composer allow it, the body is skipped.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class RegexSettingsContent extends Lambda implements Function2 {
    public final ValueHolder4<Boolean> enabledState;
    public final ValueHolder4<Boolean> matchCaseState;

    public RegexSettingsContent(
            ValueHolder4<Boolean> enabled,
            ValueHolder4<Boolean> matchCase
    ) {
        super(2);
        this.enabledState = enabled;
        this.matchCaseState = matchCase;
    }

    @Override
    public Object invoke(Object composerObj, Object changedFlags) {
        Composer composer = (Composer) composerObj;
        int dirty = ((Number) changedFlags).intValue();

        // With skipping enabled, dirty 2 gives 2 & 0x0B = 2 and skips; dirty 0 gives 0 and always
        // draws.
        if ((dirty & 0x0B) != 2 || !composer.getSkipping()) {
            // Unboxing throws NullPointerException if the observed value is null.
            boolean enabledValue = (Boolean) AppUtils3.rememberObservedValue(enabledState, composer).getValue();

            EnabledStateListener enabledListener =
                    new EnabledStateListener(enabledState);

            String labelEnabled =
                    Preconditions.stringResource(
                            R.string.tts_settings_text_process_custom_edit_regex,
                            composer
                    );

            // One default modifier instance is passed to both switches.
            Context2.Companion modifier =
                    Context2.Companion.DEFAULT;

            LabeledSwitch.LabeledSwitchContent(
                    enabledValue,
                    enabledListener,
                    labelEnabled,
                    modifier,
                    null,
                    composer,
                    0,
                    16
            );

            // The match-case switch follows the same read, listener and label steps, after the
            // first switch, so the two are drawn in that order.
            boolean matchCaseValue =
                    (Boolean) AppUtils3.rememberObservedValue(matchCaseState, composer).getValue();

            MatchCaseStateListener matchCaseListener =
                    new MatchCaseStateListener(matchCaseState);

            String labelMatchCase =
                    Preconditions.stringResource(
                            R.string.tts_settings_text_process_custom_edit_match_case,
                            composer
                    );

            LabeledSwitch.LabeledSwitchContent(
                    matchCaseValue,
                    matchCaseListener,
                    labelMatchCase,
                    modifier,
                    null,
                    composer,
                    0,
                    16
            );
        } else {
            composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
