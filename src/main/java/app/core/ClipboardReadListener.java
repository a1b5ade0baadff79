package app.core;

import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;

public interface ClipboardReadListener {
    /**
     * Called with the clipboard activity once its read has happened.
     */
    void onClipboardRead(ReadClipboardActivityCompatibility clipboardActivity);
}
