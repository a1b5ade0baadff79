/*
 * Tints a text view's cursor drawable by reading and writing a private editor field through
 * reflection. When that field is empty, the drawable is loaded from a resource id instead.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class DrawableCursorHelper extends TextSelectionTinter {
    public final Field cursorDrawableField;

    /**
     * Throws if the editor class lacks this field, so the failure happens at creation rather than
     * on each tint.
     */
    public DrawableCursorHelper() throws ClassNotFoundException, NoSuchFieldException {
        Field declaredField = editorClass.getDeclaredField("mDrawableForCursor");
        declaredField.setAccessible(true);
        this.cursorDrawableField = declaredField;
    }

    @Override
    public final void applyEditorTint(TextView textView, int i, Object obj) throws IllegalAccessException {
        Drawable drawable = (Drawable) this.cursorDrawableField.get(obj);
        if (drawable == null && cursorResField != null) {
            drawable = Checks.getDrawable(textView.getContext(), ((Integer) cursorResField.get(textView)).intValue());
        }
        if (drawable != null) {
            DrawableTint.Impl.setTint(drawable, i);
            // Writes the drawable back so that a freshly loaded fallback is stored in the editor,
            // not just tinted.
            this.cursorDrawableField.set(obj, drawable);
        }
    }
}
