/*
 * A ClipCallback holding a ClipboardSyncController target; it declares no methods of its own.
 */
package app.core;

public final class TargetedCallback implements ClipboardWatcher.ClipCallback {
    public final ClipboardSyncController target;

    public TargetedCallback(ClipboardSyncController target) {
        this.target = target;
    }
}
