/*
 * Menu provider for an EPUB fragment that adds a text-search menu and a text-style menu. It
 * attaches to each menu's action item a click listener that receives the lifecycle of the supplied
 * owner and the fragment.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;

import eltatro.T2S.R;

public final class TextSearchMenuListener implements MenuHostHelper.MenuProvider {
    public final EpubFragment owner;

    public TextSearchMenuListener(EpubFragment epubFragment) {
        this.owner = epubFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater, LifecycleWrapper owner) {
        EpubFragment fragment = this.owner;
        int defaultPage = EpubFragment.DEFAULT_PAGE;
        // Each menu is inflated before its item is looked up, because findItem returns null for
        // items that are not yet in the menu.
        inflater.inflate(R.menu.text_search, menu);
        androidx.lifecycle.h lifecycle = owner.lifecycle;
        menu.findItem(R.id.action_find).setOnMenuItemClickListener(new ContentsMenuItemListener(lifecycle, fragment));
        inflater.inflate(R.menu.com_text_style, menu);
        androidx.lifecycle.h lifecycle2 = owner.lifecycle;
        menu.findItem(R.id.action_text_style).setOnMenuItemClickListener(new OptionsMenuItemListener(lifecycle2, fragment));
    }
}
