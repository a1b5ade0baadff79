package app.core;

import eltatro.T2S.copy2speak.ReadClipboardActivity;

/**
 * Callback fired once ReadClipboardActivity has read the clipboard.
 */
public interface ClipboardReadListener2 {
    void onClipboardRead(ReadClipboardActivity activity);
}
