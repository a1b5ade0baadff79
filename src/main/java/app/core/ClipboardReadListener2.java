package app.core;

import eltatro.T2S.copy2speak.ReadClipboardActivity;

/**
 * Fills the injected fields of ReadClipboardActivity (the activity component implements it).
 */
public interface ClipboardReadListener2 {
    void injectReadClipboardActivity(ReadClipboardActivity activity);
}
