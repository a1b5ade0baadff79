package app.core;

import kotlin.jvm.internal.Lambda;
import eltatro.T2S.tts.settings.textprocess.TextProcessEditVMImpl;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class CompilePatternTask extends Lambda implements DismissCallback
{
    public final TextProcessEditVMImpl viewModel;

    public CompilePatternTask(TextProcessEditVMImpl textProcessEditVMImpl) {
        super(0);
        this.viewModel = textProcessEditVMImpl;
    }

    @Override
    public final Object compilePattern() {
        UnitValue unitValue;
        try {
            TextProcessEditVMImpl textProcessEditVM = this.viewModel;
            String value = textProcessEditVM.ruleText.getValue();
            boolean regexMode = this.viewModel.regexMode.getValue().booleanValue();
            boolean caseSensitive = this.viewModel.caseSensitive.getValue().booleanValue();
            if (!regexMode) {
                value = Pattern.quote(value);
            }
            textProcessEditVM.compiledPattern.setValue(Pattern.compile(!caseSensitive ? "" + value : value));
            this.viewModel.events.setValue(null);
            unitValue = UnitValue.INSTANCE;
        } catch (PatternSyntaxException e) {
            this.viewModel.events.setValue(new TextProcessEditModel.Message.SyntaxError(e.getLocalizedMessage() == null ? "Regex syntax error" : e.getLocalizedMessage()));
            this.viewModel.compiledPattern.setValue(null);
            unitValue = UnitValue.INSTANCE;
        }
        return unitValue;
    }
}
