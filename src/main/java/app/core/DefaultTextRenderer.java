/*
 * Shared single instance of AudioSinkBase that adds no members.
 */
package app.core;

public final class DefaultTextRenderer extends AudioSinkBase {
    public static final DefaultTextRenderer INSTANCE =
            new DefaultTextRenderer();

}
