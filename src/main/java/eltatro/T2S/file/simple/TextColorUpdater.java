/*
 * Rebuilds the adapter's highlight span when the observed theme color changes, and redraws the
 * range that is currently highlighted. SimpleTextViewFragment creates it on the view owner's
 * lifecycle.
 */
package eltatro.T2S.file.simple;

import android.text.style.ForegroundColorSpan;

import lib.LifecycleProvider;
import lib.LiveValue;
import lib.MutableValue;
import lib.ScopedObserver;
import lib.SimpleTextAdapter;
import lib.TextAdapter;
import lib.TextRange;

public final class TextColorUpdater extends ScopedObserver<MutableValue> {
    private final SimpleTextViewFragment fragment;

    public TextColorUpdater(final MutableValue value, final LifecycleProvider visibleOwner,
            final LifecycleProvider owner, final LiveValue source, final boolean strongRef,
            final SimpleTextViewFragment fragment) {
        super(owner, source, strongRef);
        this.fragment = fragment;
    }

    @Override
    public final void onValue(final int color) {
        // The span color comes from TextAdapter.getHighlightTextColor, not from the value passed
        // in.
        final int textColor = TextAdapter.getHighlightTextColor();
        SimpleTextAdapter adapter = fragment.textAdapter;
        adapter.highlightSpan = new ForegroundColorSpan(textColor);
        TextRange paragraph = adapter.highlightedRange;
        // Only the highlighted range is redrawn; with no highlight, only the span is replaced.
        if (paragraph != null)
            adapter.refreshRange(paragraph.start, paragraph.getLength());
    }
}
