/*
 * Clipboard-reading screen that closes itself automatically, uses a 1000 ms delay and supplies its
 * own layout.
 */
package eltatro.T2S.copy2speak;

import eltatro.T2S.R;

import app.core.ClipboardReadActivity;

public final class ReadClipboardActivityCompatibility extends ClipboardReadActivity {
    @Override
    public final boolean isAutoClose() {
        return true;
    }

    @Override
    public final long getDelayMillis() {
        return 1000L;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.c2s10_reading_clipboard_compatibility;
    }
}
