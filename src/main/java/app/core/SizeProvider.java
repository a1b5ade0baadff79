/*
 * Interface exposing a maximum height and a minimum height and width.
 */
package app.core;

public interface SizeProvider {
    int getMaxHeight();
	int getMinHeight();
	int getMinWidth();
}
