/*
 * Action that, when performed, opens a transaction on the host fragment's own fragment manager,
 * passes the fragment to m and then calls g.
 */
package app.core;

public final class FragmentShowAction extends BaseAction {
    public final HostFragment host;

    public FragmentShowAction(Owner owner, HostFragment hostFragment) {
        super(owner);
        this.host = hostFragment;
    }

    @Override
    public final void perform() {
        BaseFragment fragment = this.host;
        androidx.fragment.app.m manager = fragment.getFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(manager);
        transaction.m(fragment);
        transaction.g();
    }
}
