/*
 * Immutable holder of one query string; it carries no engine data of its own.
 */
package app.core;

/**
 * A suggested search for the typed query, offered on several search engines.
 */
public final class SearchItem {
    public final String query;

    public SearchItem(String query) {
        this.query = query;
    }
}
