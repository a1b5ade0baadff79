/*
 * When run, recomputes the scroll padding of an EditText from the editing state held by the
 * binder's view model and the size of the surrounding scroll view. Left, top and right are always
 * reset to zero.
 */
package app.core;

import android.view.View;

import eltatro.T2S.R;
import eltatro.T2S.file.text.edit.EditText;
import eltatro.android.widget.NestedScrollView;

public final class EditorScrollRunnable implements Runnable {

    public final EditTextBinder viewModel;
    public final EditText editText;
    public final  NestedScrollView scrollView;

    public EditorScrollRunnable(EditTextBinder binder, EditText text, NestedScrollView view) {
        viewModel = binder;
        scrollView = view;
        editText = text;

    }

    @Override public final void run() {
        EditTextBinder binder = viewModel;
        EditText text = this.editText;
        View view = scrollView;
        // Bottom space: fixed margin while editing, otherwise half of the visible height
        final int n = (binder.viewModel.isEditing.getValue().booleanValue())
                ? text.getContext().getResources().getDimensionPixelSize(R.dimen.text_margin_bottom)
                : view.getHeight() / 2;
        // With a scroll view 1200 pixels tall and editing off, n is 600; before the scroll view is
        // laid out its height is 0, so the bottom padding becomes 0.
        text.scrollPaddingLeft = 0;
        text.scrollPaddingTop = 0;
        text.scrollPaddingRight = 0;
        text.scrollPaddingBottom = n;
    }
}
