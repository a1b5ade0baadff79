/*
 * ErrorDialogCallback subclass adding no members, so it behaves as its parent does.
 */
package app.core;

public final class EmptyDialog extends ErrorDialogCallback {
}
