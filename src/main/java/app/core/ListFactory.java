/*
 * Abstract factory that builds an ArrayList from a config, a context and options.
 */
package app.core;

import java.util.ArrayList;

public abstract class ListFactory {
	public abstract ArrayList createList(ListConfig config, ListContext context, ListOptions options);
}
