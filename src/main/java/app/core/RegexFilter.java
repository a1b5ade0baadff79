/*
 * Wraps a text rule and compiles its match string into a Pattern when constructed. collectPatterns
 * adds that pattern to a caller's map under the rule id, but only when the rule is active and
 * compiling succeeded. The pattern is set in the constructor, so later edits to the rule's text
 * are not recompiled here.
 */
package app.core;

import java.util.Map;
import java.util.regex.Pattern;

// Text rule whose text is compiled into a regex pattern
public final class RegexFilter implements PreferenceSource {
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
        return TextProcessor.copy(ruleSpec);
    }

    /**
     * A map with an existing entry for the same id has that entry replaced.
     */
    public final void collectPatterns(Map<Long, Pattern> buffer) {
        if (!ruleSpec.isActive()) {
            return;
        }
        Pattern currentPattern = this.pattern;
        if (currentPattern == null) {
            return;
        }
        buffer.put(ruleSpec.id, currentPattern);
    }

    // Returns null when the rule text does not compile
    public final Pattern compilePattern() {
        Pattern compiled;
        try {
            // A visible rule's text is treated as a regex; otherwise Pattern.quote makes it
            // literal, so "a.b" matches only the exact text a.b.
            String sourcePattern = ruleSpec.isVisible() ? ruleSpec.matchString : Pattern.quote(ruleSpec.matchString);
            // Unless the rule is locked, the (?i) prefix makes matching case-insensitive, so "abc"
            // also matches "ABC".
            if (!ruleSpec.isLocked()) {
                sourcePattern = "(?i)" + sourcePattern;
            }
            compiled = Pattern.compile(sourcePattern);
        } catch (Exception error) {
            // A bad pattern is printed and yields null, which collectPatterns then skips.
            error.printStackTrace();
            compiled = null;
        }
        return compiled;
    }

}
