/*
 * Wraps UrlRegexHolder.URL_PATTERN: matches needs the pattern to cover the whole text, while find
 * accepts the first match anywhere in it.
 */
package app.core;


/**
 * Tells copied links apart from other copied text.
 */
public final class ClipTextRules {
    /**
     * Whether the text is a web address: the whole text when {@code whole}, else any part of it.
     */
    public static boolean matches(CharSequence text, boolean whole) {
        java.util.regex.Matcher matcher = UrlRegexHolder.URL_PATTERN.matcher(text);
        return whole ? matcher.matches() : matcher.find();
    }
}
