/*
 * Holds one shared monitor object for code that synchronizes on it.
 */
package app.core;

public final class SyncLock
{
	public static final Object lock = new Object();
}
