/*
 * Dismiss callback bound to one DialogHost. Whenever its dialog closes, it clears the host state's
 * selection by setting it to null, so a dismissed dialog leaves no item selected.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissListener3 implements DialogInterface.OnDismissListener {
    public final DialogHost owner;

    public DismissListener3(DialogHost dialogHost) {
        this.owner = dialogHost;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogHost host = this.owner;
        int i = DialogHost.DEFAULT_MODE;
        host.getState().selection.setValue(null);
    }
}
