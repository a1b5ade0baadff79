package app.core;

import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;

public interface ClipboardReadListener {
    /**
     * Fills the injected fields of the clipboard reader (the activity component implements it).
     */
    void injectReadClipboardActivityCompatibility(ReadClipboardActivityCompatibility clipboardActivity);
}
