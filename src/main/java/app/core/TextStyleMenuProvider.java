/*
 * Inflates two menu resources in order and wires each one's action item to a click listener. Each
 * listener is built from the wrapper's lifecycle registry and the owning fragment.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;

import eltatro.T2S.R;

public final class TextStyleMenuProvider implements LifecycleFragment.MenuProvider {
    public final TextStyleFragment owner;

    public TextStyleMenuProvider(TextStyleFragment textStyleFragment) {
        this.owner = textStyleFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater, LifecycleWrapper wrapper) {
        TextStyleFragment fragment = this.owner;
        PropertyRef<Object>[] keys = TextStyleFragment.KEYS;
        // Each findItem must follow its own inflate, since Menu.findItem returns null for an item
        // not yet inflated and the chained call would then throw.
        menuInflater.inflate(R.menu.com_text_style, menu);
        androidx.lifecycle.h lifecycle = wrapper.registry;
        menu.findItem(R.id.action_text_style).setOnMenuItemClickListener(new TextStyleFragment.TextStyleClickListener(lifecycle, fragment));
        menuInflater.inflate(R.menu.text_search, menu);
        androidx.lifecycle.h lifecycle2 = wrapper.registry;
        menu.findItem(R.id.action_find).setOnMenuItemClickListener(new TextStyleFragment.FindClickListener(lifecycle2, fragment));

    }
}
