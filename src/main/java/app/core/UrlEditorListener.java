/*
 * Ignores which action or key fired. Every editor action asks the fragment's model to load the URL
 * and returns true to mark the action consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Loads the typed address when the keyboard's go (or enter) key is pressed.
 */
public final class UrlEditorListener implements TextView.OnEditorActionListener {
    public final LoadWebPageFragment fragment;

    public UrlEditorListener(LoadWebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.getViewModel().loadUrl();
        return true;
    }
}
