/*
 * Two-argument composable body that renders an outlined text field labelled with the custom
 * text-process edit string. The field is padded by the settings' padding value and bound to a text
 * state from the composer.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.e62;
import app.core.fn0;

public final class TextProcessContent2 extends Lambda implements e62 {

    public final TextProcessSettings settingsField;

    public TextProcessContent2(TextProcessSettings settings) {
        super(2);
        this.settingsField = settings;
    }

    @Override
    public final Object i0(Object composer, Object arg1) {
        fn0 composerValue = (fn0) composer;

        // When the flag bits masked by 0xB equal 2 and s() is true, the field is not built at all.
        // For example, flags 6 give 6 & 0xB = 2 and qualify, while 3 gives 3 and always builds the
        // field.
        if ((((Number) arg1).intValue() & 0xB) == 2 && composerValue.s()) {
            composerValue.w();
        } else {
            // The text state comes from the holder read through x with
            // StateDefaults.defaultHolder, not from the settings object.
            FieldState textFieldState = ((ScopeHolder) composerValue.x(StateDefaults.defaultHolder)).state;
            ComposeLabelsKt.OutlinedField(
                eltatro.T2S.R.string.tts_settings_text_process_custom_edit,
                AppUtils2.paddingSymmetricDefault(
                    ModifierChain.Companion.INSTANCE,
                    this.settingsField.padding,
                    0.0F,
                    2),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                textFieldState,
                composerValue,
                0,
                0,
                32764);
        }

        return UnitValue.INSTANCE;
    }
}
