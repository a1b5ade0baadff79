/*
 * Handles the accessibility pane-title property of a view, kept under the
 * tag_accessibility_pane_title id. Reads and writes go through ViewCompat.l_2.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import eltatro.T2S.R;

public final class PaneTitleTagHandler extends ViewCompat.b {

    public PaneTitleTagHandler(Class type) {
        super(R.id.tag_accessibility_pane_title, type, 8, 28);
    }

    @Override
    public Object b(View view) {
        return ViewCompat.l_2.b(view);
    }

    @Override
    public void c(View view, Object value) {
        ViewCompat.l_2.h(view, (CharSequence) value);
    }

    @Override
    public boolean f(Object value1, Object value2) {
        // Returns true when the two titles differ; two null titles count as equal.
        return !TextUtils.equals((CharSequence) value1, (CharSequence) value2);
    }
}
