/*
 * Dismisses a dialog page after resetting the controller of its nearest HostPage ancestor, found
 * by walking the parent links upward.
 */
package app.core;

public final class FragmentDismisser extends BaseAction {
    public final DialogPage fragment;

    public FragmentDismisser(ActionHost host, DialogPage dialogPage) {
        super(host);
        this.fragment = dialogPage;
    }

    @Override
    public final void dismissFragment() {
        Page page = this.fragment.parent;
        if (page != null) {
            // Stops at the first HostPage, so controllers of outer hosts are not reset.
            do {
                if (page instanceof HostPage) {
                    ((HostPage) page).getController().reset();
                    // Dismissal uses the same arguments whether or not a host was found.
                    this.fragment.dismiss(false, false);
                    return;
                }
                page = page.parent;
            } while (page != null);
        }
        // No HostPage ancestor: there is no controller to reset.
        this.fragment.dismiss(false, false);
    }
}
