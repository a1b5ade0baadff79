/*
 * Abstract base type that joins the MediaSource and AppComponents interfaces without adding any
 * members of its own.
 */
package app.core;

public abstract class AbstractSource implements MediaSource, AppComponents {
}
