/*
 * An immutable value of an icon resource id, a title and the url to open.
 */
package app.core;

/**
 * A suggested address: an icon, a title and the url it opens.
 */
public final class SuggestionItem {
    public final int icon;
    public final String title;
    public final String url;

    public SuggestionItem(int icon, String title, String url) {
        this.icon = icon;
        this.title = title;
        this.url = url;
    }
}
