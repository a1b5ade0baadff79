package eltatro.T2S.copy2speak.qstile;

import android.service.quicksettings.TileService;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;

import app.core.AppComposables;
import app.core.AppUtils;
import app.core.ClipboardWatcher;
import app.core.StringUtils;
import app.core.ToastHelper;
import app.core.ValueHolder4;

/**
 * Tile that reads the clipboard aloud through SpeakService.
 */
public final class SpeakClipboardTileService extends TileService {

    @Override
    public final void onClick() {
        String clipboard = ClipboardWatcher.currentText();
        // Null or blank clipboard text shows a toast and starts no speech.
        if (clipboard == null || StringUtils.isBlank(clipboard)) {
            ToastHelper toast = AppComposables.defaultHolder;
            if (toast == null) {
                ToastHelper newToast = new ToastHelper(AppUtils.getApplicationInstance());
                AppComposables.defaultHolder = newToast;
                toast = newToast;
            }
            toast.showToast(R.string.clipboard_is_empty);
            return;
        }
        ValueHolder4<Boolean> runningState = SpeakService.runningState;
        // "CR" tags this request as coming from this tile.
        SpeakService.Launcher.speak(1, this, clipboard, "CR");
    }
}
