/*
 * Supplies the three values the shared clipboard reader asks for: stay open, start with no delay,
 * and show the widget_loading layout.
 */
package eltatro.T2S.copy2speak;

import eltatro.T2S.R;

import app.core.ClipboardActivityBase;

/**
 * Clipboard reader opened from the copy-to-speak notification: reads at once and shows the
 * loading state while the clipboard is not readable yet.
 */
public final class ReadClipboardActivity extends ClipboardActivityBase {
    @Override
    public final boolean isAutoClose() {
        return false;
    }

    @Override
    public final long getDelayMillis() {
        return 0L;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.widget_loading;
    }
}
