/*
 * Three HTML modes, each holding its lowercase string form in value.
 */
package app.core;

public enum HtmlMode {
    htmlTrue("true"),
    htmlFalse("false"),
    auto("auto");

    public final String value;

    HtmlMode(String value) {
        this.value = value;
    }
}
