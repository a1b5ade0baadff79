/*
 * Inflates text_edit_view and keeps typed references to its scroll view root and the editor inside
 * it, in the view-binding style.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.NestedScrollView_BringToTop;

/**
 * Binding of layout text_edit_view: the editor in its scroll view.
 */
public final class TextEditViewBinding implements ViewBinding {
    public final NestedScrollView_BringToTop scrollView;
    public final EditText editText;

    public TextEditViewBinding(NestedScrollView_BringToTop root, EditText editText) {
        this.scrollView = root;
        this.editText = editText;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }

    public static TextEditViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the returned root the inflated view
        // rather than the parent. Parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.text_edit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a NestedScrollView_BringToTop or the cast throws. Without an
        // edit_text view, editText is null.
        return new TextEditViewBinding((NestedScrollView_BringToTop) root, root.findViewById(R.id.edit_text));
    }
}
