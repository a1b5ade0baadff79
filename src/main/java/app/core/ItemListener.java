/*
 * Callbacks for a click on, or a selection change of, an item at a position.
 */
package app.core;

public interface ItemListener {
    void onItemClick(ItemView view, int position);

    void onItemSelected(ItemView view, int position, boolean selected);
}
