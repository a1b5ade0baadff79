/*
 * When run, walks up the fragment parent chain from the host's parent, signals the pending flow of
 * the nearest ContentFragment's content host with Unit, and then closes the host's pending state
 * with both flags false.
 */
package app.core;

import kotlin.Unit;

public final class ClosePendingAction extends CancellableAction {
    public final EditorHost owner;

    public ClosePendingAction(HostActivity activity, EditorHost host) {
        super(activity);
        this.owner = host;
    }

    @Override
    public final void run() {
        Fragment topParentFragment = this.owner.parent;
        if (topParentFragment != null) {
            do {
                // Only the nearest ContentFragment ancestor is signalled, and the emit happens
                // before closePending rather than after.
                if (topParentFragment instanceof ContentFragment) {
                    FlowUtils.emit(((ContentFragment) topParentFragment).getContentHost().pending, Unit.INSTANCE);
                    this.owner.closePending(false, false);
                    return;
                }
                topParentFragment = topParentFragment.parent;
            } while (topParentFragment != null);
        }
        // Reached only when no ContentFragment ancestor exists: there is no pending flow to signal.
        this.owner.closePending(false, false);
    }
}
