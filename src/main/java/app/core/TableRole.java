/*
 * Table header scopes, each tied to its lowercase HTML attribute value, for example colGroup to
 * "colgroup".
 */
package app.core;

public enum TableRole {
    col("col"),
    colGroup("colgroup"),
    row("row"),
    rowGroup("rowgroup");

    public final String htmlName;

    TableRole(String htmlName) {
        this.htmlName = htmlName;
    }
}
