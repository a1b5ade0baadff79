/*
 * Mutable holder whose ViewHolder can be swapped after construction.
 */
package app.core;

public final class ViewHolderRef {
    public ViewHolder delegate;
}
