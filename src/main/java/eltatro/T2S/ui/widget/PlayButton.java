/*
 * Floating action button that can be styled from a StyleSource. bindStyle takes the source's dark
 * palette and wires it, with this button, into a StyleAttachListener that reacts to attach events.
 */
package eltatro.T2S.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.core.BindingAttachListener;
import app.core.ColorPalette2;
import app.core.ColorValue;
import core.StyleAttachListener;
import core.StyleBinder;
import app.core.StyleSource;

public final class PlayButton extends FloatingActionButton implements StyleBinder
{
    public PlayButton(Context context)
    {
        this(context, null, 0);
    }

    public PlayButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindStyle(StyleSource styleSource)
    {
        ColorPalette2 palette = styleSource.getDarkStyle();
        BindingAttachListener<ColorValue> listener = new StyleAttachListener(this, this, palette, this);
        // An attach that already happened is not replayed to a newly added listener, so an
        // attached button runs the callback by hand first.
        if (isAttachedToWindow())
            listener.onViewAttachedToWindow(this);
        addOnAttachStateChangeListener(listener);
    }
}
