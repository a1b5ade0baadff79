/*
 * Runs as a no-argument Kotlin function that reads three view-model values and writes one of two
 * outcomes: a compiled pattern with cleared events, or a syntax-error event with a null pattern.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Compiles the edited rule's text as its form reads (quoted unless a regex, case-insensitive unless
 * case sensitive) into the view model's pattern, or reports the syntax error.
 */
public final class CompilePatternTask extends Lambda<Unit> implements Function0<Unit>
{
    public final TextProcessEditVMImpl viewModel;

    public CompilePatternTask(TextProcessEditVMImpl textProcessEditVMImpl) {
        super(0);
        this.viewModel = textProcessEditVMImpl;
    }

    @Override
    public final Unit invoke() {
        Unit unitValue;
        try {
            TextProcessEditVMImpl textProcessEditVM = this.viewModel;
            String value = textProcessEditVM.ruleText.getValue();
            boolean regexMode = this.viewModel.regexMode.getValue().booleanValue();
            boolean caseSensitive = this.viewModel.caseSensitive.getValue().booleanValue();
            // Quoting makes the text match literally, so "a.b" matches only the three characters
            // a, dot, b and not "axb".
            if (!regexMode) {
                value = Pattern.quote(value);
            }
            // The embedded "(?i)" flag gives case-insensitive matching; for example "Hello" in
            // plain, case-insensitive mode compiles as "(?i)" followed by the quoted text, so
            // "HELLO" matches.
            textProcessEditVM.compiledPattern.setValue(Pattern.compile(!caseSensitive ? "(?i)" + value : value));
            // A successful compile clears any earlier error event, so a stale error does not stay
            // shown.
            this.viewModel.events.setValue(null);
            unitValue = Unit.INSTANCE;
        } catch (PatternSyntaxException e) {
            // getLocalizedMessage can return null, in which case a fixed message is reported
            // instead.
            this.viewModel.events.setValue(new TextProcessEditVM.Event.SyntaxError(e.getLocalizedMessage() == null ? "Regex syntax error" : e.getLocalizedMessage()));
            // The pattern is cleared on error so no earlier valid pattern stays in use for text
            // that no longer compiles.
            this.viewModel.compiledPattern.setValue(null);
            unitValue = Unit.INSTANCE;
        }
        return unitValue;
    }
}
