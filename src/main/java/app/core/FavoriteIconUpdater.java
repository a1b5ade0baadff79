/*
 * One-argument callback that sets a menu item's icon to the filled or outlined favorite drawable,
 * depending on the Boolean it receives.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;

public final class FavoriteIconUpdater extends Lambda implements OneArgFunction {
    public final MenuItem item;
    public final TtsSettingsFragment fragment;

    public FavoriteIconUpdater(MenuItem item, TtsSettingsFragment fragment) {
        super(1);
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean visible = (Boolean) obj;
        // requireContext throws if the fragment has no context, so this must run only while it is
        // attached.
        item.setIcon(fragment.requireContext().getDrawable(visible.booleanValue() ? eltatro.T2S.R.drawable.ic_favorite_black_24dp : eltatro.T2S.R.drawable.ic_favorite_border_black_24dp));
        return UnitValue.INSTANCE;
    }
}
