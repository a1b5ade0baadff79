package app.core;

import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;

public final class ClipboardActivityCallback implements Callback8 {
    public final ClipboardReadActivity activity;

    public ClipboardActivityCallback(ClipboardReadActivity clipboardReadActivity) {
        this.activity = clipboardReadActivity;
    }

    @Override
    public final void call() {
        ClipboardReadActivity clipboardReadActivity = this.activity;
        if (!clipboardReadActivity.clipboardRequested) {
            clipboardReadActivity.clipboardRequested = true;
            ((ClipboardReadListener) clipboardReadActivity.generatedComponent()).onClipboardRead((ReadClipboardActivityCompatibility) clipboardReadActivity);
        }
    }
}
