/*
 * Holds a mutable list of ListItem objects in one public field.
 */
package app.core;

import java.util.ArrayList;

public final class ItemList {
	public final ArrayList<ListItem> items = new ArrayList();
}
