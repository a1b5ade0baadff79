/*
 * A contract for something that can be shown and hidden and that exposes its content as a
 * ValueHolder4.
 */
package app.core;

public interface SearchCallback {
    boolean isShowing();

    void hide();

    void show();

    ValueHolder4 getContent();
}
