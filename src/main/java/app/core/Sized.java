/*
 * Declares one method that reports an int size.
 */
package app.core;

public interface Sized {
	int size();
}
