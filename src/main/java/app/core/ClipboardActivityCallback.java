/*
 * Performs one-time injection for a clipboard-reading activity as soon as its context becomes
 * available, by asking the activity's generated component to inject it.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import eltatro.T2S.copy2speak.ReadClipboardActivityCompatibility;

public final class ClipboardActivityCallback implements OnContextAvailableListener {
    public final ClipboardReadActivity activity;

    public ClipboardActivityCallback(ClipboardReadActivity clipboardReadActivity) {
        this.activity = clipboardReadActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ClipboardReadActivity clipboardReadActivity = this.activity;
        // The flag is set before injecting, so later context callbacks skip injection and the
        // activity is injected only once.
        if (!clipboardReadActivity.clipboardRequested) {
            clipboardReadActivity.clipboardRequested = true;
            ((ClipboardReadListener) clipboardReadActivity.generatedComponent()).injectReadClipboardActivityCompatibility((ReadClipboardActivityCompatibility) clipboardReadActivity);
        }
    }
}
