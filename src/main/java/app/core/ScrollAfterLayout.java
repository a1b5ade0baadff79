/*
 * Zero-argument callback that scrolls an EditText to the top of its NestedScrollView_BringToTop
 * through EditTextBinder. When enabled, it first attaches the binder to the field, and on API 26
 * it posts a DeferredScrollRunnable to the field instead; when disabled, it only brings the field
 * to the top.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Build;

import eltatro.T2S.file.text.edit.EditText;
import eltatro.T2S.file.text.edit.NestedScrollView_BringToTop;

public final class ScrollAfterLayout extends Lambda implements Function0 {

    public final boolean enabled;
    public final EditTextBinder helper;
    public final EditText editText;
    public final NestedScrollView_BringToTop scrollView;

    public ScrollAfterLayout(boolean z, EditTextBinder binder, EditText editText, NestedScrollView_BringToTop view) {
        super(0);
        this.enabled = z;
        this.helper = binder;
        this.editText = editText;
        this.scrollView = view;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            EditTextBinder binder = this.helper;
            EditText editText = this.editText;
            NestedScrollView_BringToTop scrollView = this.scrollView;
            // On API 26 the work is posted to the view instead of running right away.
            if (Build.VERSION.SDK_INT == 26) {
                // The view lifecycle is handed to the runnable together with the binder, field and
                // scroll view, since that work runs later.
                androidx.lifecycle.h lifecycle = binder.lifecycleOwner.getViewLifecycle();
                editText.post(new DeferredScrollRunnable(lifecycle, binder, editText, scrollView));
            } else {
                binder.attach(editText);
                binder.bringToTop(editText, scrollView);
            }
        } else {
            // The disabled branch skips attach and scrolls at once on every API level.
            EditTextBinder binder2 = this.helper;
            EditText editText2 = this.editText;
            NestedScrollView_BringToTop scrollView2 = this.scrollView;
            binder2.bringToTop(editText2, scrollView2);
        }
        return UnitValue.INSTANCE;
    }
}
