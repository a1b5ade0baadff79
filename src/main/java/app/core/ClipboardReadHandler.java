package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import eltatro.T2S.copy2speak.ReadClipboardActivity;

/**
 * Injects ReadClipboardActivity (through its component) the first time its context is available.
 */
public final class ClipboardReadHandler implements OnContextAvailableListener {
    public final ClipboardActivityBase activity;

    public ClipboardReadHandler(ClipboardActivityBase clipboardActivityBase) {
        this.activity = clipboardActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ClipboardActivityBase clipboardActivityBase = this.activity;
        // Later callbacks are ignored, so the activity is injected at most once.
        if (clipboardActivityBase.clipboardReadHandled) {
            return;
        }
        clipboardActivityBase.clipboardReadHandled = true;
        ((ClipboardReadListener2) clipboardActivityBase.generatedComponent()).injectReadClipboardActivity((ReadClipboardActivity) clipboardActivityBase);
    }
}
