/*
 * Static reads of the primary clip. currentText gets the ClipboardManager from the application and
 * hands it to readText, which does all the checking.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import eltatro.T2S.R;

/**
 * Reads the text of the primary clip (the copy-to-speak watcher and the screens' paste actions).
 */
public final class ClipboardText {

    public static String currentText() {
        return readText((ClipboardManager) AppContext.requireApplication().getSystemService(Context.CLIPBOARD_SERVICE));
    }

    /**
     * Returns the trimmed text of the first clip item, an empty string if that item has no text
     * form, or null if there is no clip or reading failed.
     */
    public static String readText(ClipboardManager clipboardManager) {
        ClipData clip;
        try {
            // Reading the clipboard can throw, for example when access is denied; the user gets a
            // short toast and the caller gets null.
            clip = clipboardManager.getPrimaryClip();
        } catch (Exception ex) {
            Toast.makeText(AppContext.requireApplication(), R.string.read_clipboard_failure_message, Toast.LENGTH_SHORT).show();
            return null;
        }
        if (clip == null)
            return null;
        // Only the first item is read; any further items of a multi-item clip are ignored.
        ClipData.Item item = clip.getItemAt(0);
        // coerceToText turns an item that carries a URI or an intent instead of plain text into
        // text where it can, so such clips still yield a string.
        CharSequence charSeq = item.coerceToText(AppContext.requireApplication());
        if (charSeq == null) {
            return "";
        }
        // Trimming means a clip of only spaces or newlines gives an empty string rather than null,
        // so callers see both empty and null results.
        return charSeq.toString().trim();
    }
}
