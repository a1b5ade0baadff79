/*
 * Final subclass of ComponentBase that adds no fields or methods.
 */
package app.core;

public final class ThemedComponent extends ComponentBase {
}
