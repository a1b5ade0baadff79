package app.core;

import java.util.regex.Pattern;

// Text rule whose text is compiled into a regex pattern
public final class RegexFilter implements TextRule, PreferenceSource {
    /**
     * Rule that filters text by a pattern built from its rule text; the pattern is compiled once
     * at construction.
     */
    public final TextProcessor ruleSpec;
    public Pattern pattern;

    public RegexFilter(TextProcessor ruleSpec) {
        this.ruleSpec = ruleSpec;
        this.pattern = compilePattern();
    }

    @Override
    public final TextProcessor getDefault() {
        return ruleSpec;
    }

    @Override
    public final TextProcessor getCurrent() {
        return TextProcessor.copyOf(ruleSpec);
    }

    @Override
    public final void onFinish(TextBuffer buffer) {
        // intentionally empty
    }

    @Override
    public final void onStart(TextBuffer buffer) {
        // intentionally empty
    }

    @Override
    public final void onAttach(PlaybackDevice device, Timeline timeline) {
        // intentionally empty
    }

    /**
     * Adds nothing when the rule is disabled or its text failed to compile, so a bad rule is
     * skipped instead of failing.
     */
    @Override
    public final void collectPatterns(TextBuffer buffer) {
        if (!ruleSpec.isEnabled()) {
            return;
        }
        Pattern currentPattern = this.pattern;
        if (currentPattern == null) {
            return;
        }
        buffer.addPattern(ruleSpec.key, currentPattern);
    }

    @Override
    public final void onFormat(MediaFormat2<?> mediaFormat) {
        // intentionally empty
    }

    // Returns null when the rule text does not compile
    public final Pattern compilePattern() {
        Pattern compiled;
        try {
            // Plain text is quoted so regex metacharacters in it match literally.
            String sourcePattern = ruleSpec.isRegex() ? ruleSpec.text : Pattern.quote(ruleSpec.text);
            if (!ruleSpec.isCaseSensitive()) {
                // Prefixing the inline flag makes the whole pattern case-insensitive.
                sourcePattern = "(?i)" + sourcePattern;
            }
            compiled = Pattern.compile(sourcePattern);
        } catch (Exception error) {
            error.printStackTrace();
            compiled = null;
        }
        return compiled;
    }

}
