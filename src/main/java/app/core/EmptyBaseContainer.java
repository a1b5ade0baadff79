/*
 * Subclass of LifecycleFragment that declares no members of its own.
 */
package app.core;

public class EmptyBaseContainer extends LifecycleFragment {
}
