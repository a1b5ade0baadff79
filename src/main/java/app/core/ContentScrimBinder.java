/*
 * A BindingAttachListener for an ObservableInt. On each onChange it reads the current int from
 * binding and sets it as the toolbar's content scrim colour. That colour shows behind the toolbar
 * as it collapses.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.databinding.ObservableInt;

/**
 * Paints a collapsing toolbar's content scrim with the bound colour.
 */
public final class ContentScrimBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final CollapsingToolbarLayout target;

    public ContentScrimBinder(View anchor, View view, ObservableInt palette, CollapsingToolbarLayout target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        this.target.setContentScrimColor(this.binding.get());
    }
}
