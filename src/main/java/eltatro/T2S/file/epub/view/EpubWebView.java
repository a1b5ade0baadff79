/*
 * Provides a nested-scrolling web view for EPUB pages whose text selection menu gains a
 * speak-from-here entry. Each action mode the view starts gets its callback wrapped in
 * SpeakActionCallback. That wrapper sends a click on the new entry to the page script
 * speakFromSelected() and passes every other event on to the original callback. Nested
 * over-scroll, and nested scrolling during multi-touch, are turned on at construction.
 */
package eltatro.T2S.file.epub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.core.ActionModeCallback2Wrapper;
import app.core.ActionModeCallbackWrapper;
import app.core.ActionModeHelper;
import app.core.ConstructorMarker;
import app.core.NestedScrollWebView;
import eltatro.T2S.R;

public final class EpubWebView extends NestedScrollWebView {

    public final ActionModeHelper actionHelper;

    public EpubWebView(Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge constructor uses null attributes and style 0.
        this(context, null, 0, 6, null);
    }

    public EpubWebView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and only defaults the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public EpubWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setNestedOverScrollEnabled(true);
        setEnabledNestedScrollDuringMultiTouching(true);
        this.actionHelper = new ActionModeHelper();
    }

    // Default-argument bridge: bits set in mask mark arguments that take their defaults
    public EpubWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, ConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Declared public and final here so code outside the view can read the range; the value is the
     * superclass's unchanged.
     */
    @Override
    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode.Callback wrapped = new SpeakActionCallback(callback);
        // The speak wrapper alone is a plain Callback, so when the caller's callback is a
        // Callback2 it is handed to ActionModeCallback2Wrapper together with the wrapper.
        if (callback instanceof ActionMode.Callback2) {
            wrapped = new ActionModeCallback2Wrapper(wrapped, (ActionMode.Callback2) callback);
        }
        return super.startActionMode(wrapped, type);
    }

    /**
     * Adds a "speak from here" entry to the text selection menu.
     */
    public final class SpeakActionCallback extends ActionModeCallbackWrapper {
        public SpeakActionCallback(ActionMode.Callback callback) {
            super(callback);
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            boolean onActionItemClicked;
            // Consumes the speak click: the page script starts speech from the selection and
            // finish() closes the selection menu; any other item goes to the wrapped callback.
            if (menuItem.getItemId() == R.id.speak_from_here) {
                EpubWebView.this.evaluateJavascript("speakFromSelected()", null);
                mode.finish();
                onActionItemClicked = true;
            } else {
                onActionItemClicked = super.onActionItemClicked(mode, menuItem);
            }
            return onActionItemClicked;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The item is added before delegating and always shown as an action (2), and true is
            // returned whatever the wrapped callback answers, so the menu is always created.
            menu.add(0, R.id.speak_from_here, 0, EpubWebView.this.getResources()
                    .getString(R.string.speak_from_here)).setShowAsAction(2);
            super.onCreateActionMode(mode, menu);
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            boolean onPrepareActionMode = super.onPrepareActionMode(mode, menu);
            // The helper's callback sees the menu after the wrapped callback has prepared it, gets
            // null in place of the mode, and its return value is ignored.
            EpubWebView.this.actionHelper.callback.onPrepareActionMode(null, menu);
            return onPrepareActionMode;
        }
    }
}
