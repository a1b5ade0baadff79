/*
 * A FloatingActionButton that, when bound to a PlaybackModel, attaches a PlayButtonTintObserver so
 * that its colors follow the model.
 */
package eltatro.T2S.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lib.Bindable;
import lib.BindingHolder;
import lib.PlaybackModel;

public final class PlayButton extends FloatingActionButton implements Bindable {
    public PlayButton(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public PlayButton(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PlayButton(Context context) { this(context, null, 0); }

    @Override
    public final void bind(BindingHolder bh) {
        // The holder's model must be a PlaybackModel, or this cast throws. The same model serves
        // both as the model and as the observed value.
        PlaybackModel model = (PlaybackModel) bh.getModel();
        View view = this;
        final PlayButtonTintObserver holder = new PlayButtonTintObserver(model, view, view, model, this);
        // An attach listener only hears attach events that happen later, so an already attached
        // view is started here by hand.
        if (view.isAttachedToWindow()) {
            holder.onViewAttachedToWindow(view);
        }
        view.addOnAttachStateChangeListener(holder);
    }
}
