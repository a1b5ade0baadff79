/*
 * A volatile static instance that holds a raw set of entries.
 */
package app.core;

import java.util.HashSet;

public final class InstanceRegistry {
	public static volatile InstanceRegistry instance;
	public final HashSet entries = new HashSet();
}
