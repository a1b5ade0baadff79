/*
 * Abstract content node that carries a fixed BookmarkEntry given at construction.
 */
package app.core;

public abstract class BaseWrapper extends ContentNode {
    public final BookmarkEntry options;

    public BaseWrapper(BookmarkEntry options) {
        this.options = options;
    }
}
