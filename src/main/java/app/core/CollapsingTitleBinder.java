/*
 * Listens to an ObservableInt through BindingAttachListener. On every change it sets both the
 * collapsed and the expanded title colour to the current value, so the title keeps one colour
 * while the toolbar collapses. The int passed to onChange is ignored.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.databinding.ObservableInt;

/**
 * Colours a collapsing toolbar's title with the bound colour.
 */
public final class CollapsingTitleBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final CollapsingToolbarLayout target;

    public CollapsingTitleBinder(View anchor, View view, ObservableInt palette, CollapsingToolbarLayout target) {
        super(view, palette);
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void onChange(int i) {
        this.target.setCollapsedTitleTextColor(this.binding.get());
        this.target.setExpandedTitleColor(this.binding.get());
    }
}
