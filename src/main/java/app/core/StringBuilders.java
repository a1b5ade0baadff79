/*
 * The counterpart of StringBuilderFactory. For example, "Tab(id=" with 7 and ')' gives
 * "Tab(id=7)".
 */
package app.core;

/**
 * Ends the StringBuilders that toString methods build on.
 */
public final class StringBuilders {

    /**
     * Appends the value and then the closing char, and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
