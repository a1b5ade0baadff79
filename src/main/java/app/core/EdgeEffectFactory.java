/*
 * RecyclerView asks this factory for each edge's glow. Every call makes a new EdgeEffect, whatever
 * the direction, coloured with the style's value read at that moment, so an effect made earlier
 * keeps its old colour if the style changes.
 */
package app.core;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Over-scroll glow of a list in the colour of the theme's style.
 */
public final class EdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final ColorPalette2 style;

    public EdgeEffectFactory(ColorPalette2 style) {
        this.style = style;
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
        edgeEffect.setColor(this.style.get());
        return edgeEffect;
    }
}
