/*
 * Relays an index change to the binder by refreshing its selection helper; the index value is
 * ignored.
 */
package app.core;

public final class ForwardingCallback implements EditTextBase.IndexCallback {
    public final EditTextBinder2 owner;

    public ForwardingCallback(EditTextBinder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexChanged(int index) {
        this.owner.selectionHelper.refresh();
    }
}
