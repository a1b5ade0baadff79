package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Holds a tint list and a tint mode, with flags telling whether each is set.
 */
public final class TintConfig {
    public ColorStateList tint; ///< the tint to apply
    public boolean hasTint; ///< Specifies whether tint is explicitly specified.
    public PorterDuff.Mode tintMode; ///< A Porter-Duff blending mode for the tint.
    public boolean hasTintMode; ///< Specifies whether tintMode is explicitly specified.

    /**
     * Fields start as null and false, so nothing counts as set until a flag is raised.
     */
    public TintConfig() {}
}
