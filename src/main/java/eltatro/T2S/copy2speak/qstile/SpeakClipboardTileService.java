package eltatro.T2S.copy2speak.qstile;

import android.service.quicksettings.TileService;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;

import android.widget.Toast;

import app.core.ClipboardWatcher;
import kotlin.text.StringsKt;

/**
 * Tile that reads the clipboard aloud through SpeakService.
 */
public final class SpeakClipboardTileService extends TileService {

    @Override
    public final void onClick() {
        String clipboard = ClipboardWatcher.currentText();
        // Null or blank clipboard text shows a toast and starts no speech.
        if (clipboard == null || StringsKt.isBlank(clipboard)) {
            Toast.makeText(this, R.string.clipboard_is_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // "CR" tags this request as coming from this tile.
        SpeakService.Launcher.speak(1, this, clipboard, "CR");
    }
}
