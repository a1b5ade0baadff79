/*
 * A thin wrapper over new StringBuilder(start): the builder begins with the given text as its
 * content.
 */
package app.core;

/**
 * Starts the StringBuilders that toString methods build on.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
