/*
 * Single-method interface for registering a ChangeObserver.
 */
package app.core;

public interface ObserverRegistrar {
	void addObserver(ChangeObserver observer);
}
