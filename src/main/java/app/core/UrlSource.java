/*
 * Holds a page's address and text. The constructor also records the address under the "url"
 * property, and getSequence hands the text to the scanner.
 */
package app.core;

/**
 * The text of a web page to speak sentence by sentence.
 */
public final class UrlSource extends TextScanner {
    public final String url;
    public final String text;

    public UrlSource(String url, String text) {
        this.url = url;
        this.text = text;
        this.properties.put("url", url);
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final CharSequence getSequence() {
        return this.text;
    }
}
