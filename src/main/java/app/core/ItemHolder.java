/*
 * Holds a single list that starts empty on construction.
 */
package app.core;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items;

    public ItemHolder() {
        this.items = new ArrayList<>();
    }
}
