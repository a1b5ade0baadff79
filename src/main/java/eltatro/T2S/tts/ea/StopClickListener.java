/*
 * While an export session exists, a click asks TtsController to stop the export; when none exists,
 * it calls B1 on the dialog instead.
 */
package eltatro.T2S.tts.ea;

import l.ExportSession;
import l.OwnerClickListener;
import l.TtsController;
import l.zf;

public final class StopClickListener extends OwnerClickListener {

    public final zf lifecycleOwner;
    public final ExportAudioDialog dialog;

    public StopClickListener(zf lifecycleOwner, zf asLifecycleOwner, ExportAudioDialog dialog) {
        super(asLifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        this.dialog = dialog;
    }

    @Override
    public void onClicked() {
        // The session is read again at click time rather than kept from construction, so a session
        // that ended after binding leads to the B1 branch.
        ExportSession engineSession = TtsController.INSTANCE.getExportSession();
        if (engineSession != null) {
            TtsController.INSTANCE.stopExport();
        } else {
            this.dialog.B1(false, false);
        }
    }
}
