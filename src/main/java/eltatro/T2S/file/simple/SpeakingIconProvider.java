/*
 * Supplies the info chip's icon: a book drawable tinted with the theme's foreground color.
 */
package eltatro.T2S.file.simple;

import android.content.Context;
import android.graphics.drawable.Drawable;

import eltatro.T2S.R;
import eltatro.android.ads.consent.ui.R$id;

import lib.Drawables;
import lib.InfoChips;

public final class SpeakingIconProvider implements InfoChips.IconProvider {
    @Override
    public Drawable getIcon(Context context) {
        Drawable icon = Drawables.get(context, R.drawable.ic_baseline_class_24);
        int color = R$id.resolveColor(context, android.R.attr.colorForeground, null, 0, 6);
        icon = R$id.tint(icon, color);
        return icon;
    }
}
