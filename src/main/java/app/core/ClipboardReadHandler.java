package app.core;

import eltatro.T2S.copy2speak.ReadClipboardActivity;

/**
 * Passes the clipboard to the listener the first time the clipboard reports ready.
 */
public final class ClipboardReadHandler implements ReadyCallback {
    public final ClipboardActivityBase activity;

    public ClipboardReadHandler(ClipboardActivityBase clipboardActivityBase) {
        this.activity = clipboardActivityBase;
    }

    @Override
    public final void onClipboardReady() {
        ClipboardActivityBase clipboardActivityBase = this.activity;
        // Later ready callbacks are ignored, so the listener is notified at most once per
        // activity.
        if (clipboardActivityBase.clipboardReadHandled) {
            return;
        }
        clipboardActivityBase.clipboardReadHandled = true;
        ((ClipboardReadListener) clipboardActivityBase.getListener()).onClipboardRead((ReadClipboardActivity) clipboardActivityBase);
    }
}
