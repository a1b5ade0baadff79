/*
 * Returns the button drawable of a compound button through a thin static wrapper over the platform
 * getter.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonHelper {
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
