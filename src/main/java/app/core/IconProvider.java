/*
 * Supplies the breadcrumb icon. It loads the class drawable through pf.D, passes it with the
 * theme's resolved colorForeground to ac1.b.g, and returns it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import eltatro.T2S.R;

import app.core.ac1;
import app.core.pf;

public final class IconProvider implements InfoBarModel.BreadcrumbIconProvider {
    @Override
    public final Drawable createIcon(Context context) {
        Drawable d = pf.D(context, R.drawable.ic_baseline_class_24);
        ac1.b.g(d, ThemeColors.resolveColor(context, android.R.attr.colorForeground));
        return d;
    }
}
