/*
 * Quick Settings tile that speaks the current clipboard text through SpeakService. When the
 * clipboard holds nothing to speak, it shows an error toast instead.
 */
package eltatro.T2S.copy2speak.qstile;

import android.service.quicksettings.TileService;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;


import app.core.AppContext;
import app.core.ToastNotifier;
import app.core.ClipboardText;
import kotlin.text.StringsKt;

public final class SpeakClipboardTileService extends TileService {

    @Override
    public final void onClick() {
        String clipboard = ClipboardText.currentText();
        // Blank means empty or whitespace only, so text like "  " also gets the toast and nothing
        // is spoken.
        if (clipboard == null || StringsKt.isBlank(clipboard)) {
            // The shared notifier is created on first use.
            ToastNotifier notifier = ToastNotifier.instance;
            if (notifier == null) {
                notifier = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = notifier;
            }
            notifier.showErrorToast(R.string.clipboard_is_empty);
            return;
        }
        SpeakService.Launcher.speak(1, this, clipboard, "CR");
    }
}
