/*
 * Abstract subclass of BaseHolder2 that declares no members of its own.
 */
package app.core;

public abstract class BaseComponent extends BaseHolder2 {
}
