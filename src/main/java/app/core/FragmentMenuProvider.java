/*
 * Adds two items to the host's menu: a checkable item that toggles whether the current voice is
 * kept, and one that expands the kept-voices list. onPrepareMenu refreshes the check mark and the
 * second item's visibility from the view model each time the menu is prepared.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;

import eltatro.T2S.R;

/**
 * The TTS settings screen's actions in the host's action bar: keeping the voice in use and the
 * list of kept voices. A host without an action bar gets none: the screen then draws these two
 * buttons in its own header.
 */
public final class FragmentMenuProvider implements MenuProvider {
    /**
     * onMenuItemSelected matches these item ids, which are assigned here rather than taken from a
     * menu resource.
     */
    public static final int ITEM_FAVORITE = 1;
    public static final int ITEM_FAVORITES = 2;
    public final TtsSettingsFragment fragment;

    public FragmentMenuProvider(TtsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        if (((AppCompatActivity) fragment.requireActivity()).getSupportActionBar() == null) {
            return;
        }
        menu.add(Menu.NONE, ITEM_FAVORITE, Menu.NONE, R.string.tts_settings_favorite).setCheckable(true);
        menu.add(Menu.NONE, ITEM_FAVORITES, Menu.NONE, R.string.tts_settings_favorites);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Items are missing when no action bar was there to create them, hence the null checks.
        MenuItem favorite = menu.findItem(ITEM_FAVORITE);
        if (favorite != null) {
            // A null state counts as not kept.
            favorite.setChecked(Boolean.TRUE.equals(fragment.getViewModel().favoriteState().getValue()));
        }
        MenuItem favorites = menu.findItem(ITEM_FAVORITES);
        if (favorites != null) {
            java.util.List<?> kept = fragment.getViewModel().profileList().getValue();
            // Shown only when at least one voice is kept; a null or empty list hides it.
            favorites.setVisible(kept != null && !kept.isEmpty());
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == ITEM_FAVORITE) {
            fragment.getViewModel().toggleFavorite();
            return true;
        }
        if (menuItem.getItemId() == ITEM_FAVORITES) {
            fragment.screen.getFavoritesExpanded().setValue(true);
            return true;
        }
        // Other ids return false, so other menu providers and the host can handle them.
        return false;
    }
}
