/*
 * Subclass of ActiveInstances that adds nothing of its own.
 */
package app.core;

public class PlaceholderView extends ActiveInstances {
}
