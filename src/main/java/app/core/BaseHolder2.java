/*
 * Empty abstract base class; it declares no fields, constructors or methods of its own.
 */
package app.core;

public abstract class BaseHolder2 {
}
