/*
 * On click, opens the exported file with whichever activity resolves for TtsController's open
 * intent, then calls B1 on the dialog. A null exportedFile means the export has not finished, so
 * the click does nothing.
 */
package eltatro.T2S.tts.ea;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import l.ExportedFile;
import l.OwnerClickListener;
import l.TtsController;
import l.zf;

public final class OpenClickListener extends OwnerClickListener {

    public final zf lifecycleOwner;
    public final ExportAudioDialog dialog;
    public final ExportAudioDialog.VM vm;

    public OpenClickListener(zf lifecycleOwner, zf asLifecycleOwner, ExportAudioDialog dialog, ExportAudioDialog.VM vm) {
        super(asLifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
        this.dialog = dialog;
        this.vm = vm;
    }

    @Override
    public void onClicked() {
        ExportedFile file = this.vm.exportedFile;
        if (file != null) {
            Intent opener = TtsController.createOpenIntent(file);
            ActivityInfo targetActivity = opener.resolveActivityInfo(dialog.D().getPackageManager(), 0);
            // k1 runs only when an activity resolves for the intent, but B1 is called either way
            // once a file exists.
            if (targetActivity != null) {
                dialog.k1(opener, null);
            }
            dialog.B1(false, false);
        }
    }
}
