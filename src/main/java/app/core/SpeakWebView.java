/*
 * WebView that adds speak actions to the text-selection action mode. startActionMode wraps the
 * caller's callback in SpeakActionModeCallback, and also in an ActionModeCallback2Wrapper when it
 * is a Callback2, so the extra Callback2 methods still reach it. Choosing a speak item runs
 * JavaScript in the page and finishes the mode.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import eltatro.T2S.R;

public final class SpeakWebView extends NestedScrollWebView {

    public final class SpeakActionModeCallback extends ActionModeCallbackBase {

        public SpeakActionModeCallback(ActionMode.Callback callback) {
            super(callback);
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            WebView view;
            LogValueCallback logValueCallback;
            String str;
            // speak_from_here calls the page's T2S.speakFromSelected with no result callback;
            // speak_selected, or any item titled with the speak string, fetches the selected text
            // for a LogValueCallback; other items go to the wrapped callback.
            if (item.getItemId() == R.id.speak_from_here) {
                view = SpeakWebView.this;
                logValueCallback = null;
                str = "T2S.speakFromSelected()";
            } else {
                if (item.getItemId() != R.id.speak_selected && !ErrorUtils.equalsNullSafe(item.getTitle(), SpeakWebView.this.getResources().getString(R.string.speak))) {
                    return super.onActionItemClicked(mode, item);
                }
                view = SpeakWebView.this;
                logValueCallback = new LogValueCallback();
                str = "window.getSelection().toString()";
            }
            view.evaluateJavascript(str, logValueCallback);
            mode.finish();
            return true;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // 2 is SHOW_AS_ACTION_ALWAYS. "Speak from here" is added before the wrapped callback
            // adds its items and "speak selected" after them, so it comes after those items.
            menu.add(0, R.id.speak_from_here, 0, SpeakWebView.this.getResources().getString(R.string.speak_from_here)).setShowAsAction(2);
            super.onCreateActionMode(mode, menu);
            menu.add(0, R.id.speak_selected, 0, SpeakWebView.this.getResources().getString(R.string.speak_selected));
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            boolean prepared = super.onPrepareActionMode(mode, menu);
            // After the wrapped callback prepares the menu, the bridge's delegate also gets it,
            // with a null mode.
            SpeakWebView.this.webSpeechBridge.delegate.onPrepareActionMode(null, menu);
            return prepared;
        }
    }

    public final WebSpeechBridge webSpeechBridge;

    /**
     * A mask bit of 2 replaces attributeSet with null and a bit of 4 replaces the style with 0;
     * mask 6 from the one-argument constructor uses both defaults.
     */
    public SpeakWebView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public SpeakWebView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SpeakWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SpeakWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.webSpeechBridge = new WebSpeechBridge();
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int i) {
        SpeakActionModeCallback speakActionModeCallback = new SpeakActionModeCallback(callback);
        return super.startActionMode(callback instanceof ActionMode.Callback2 ? new ActionModeCallback2Wrapper(speakActionModeCallback, (ActionMode.Callback2) callback) : speakActionModeCallback, i);
    }
}
