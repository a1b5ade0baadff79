/*
 * Recolors a PlayButton whenever the observed value changes. The value is read as a color and used
 * as the background tint, and its contrast color becomes the icon tint.
 */
package eltatro.T2S.widget;

import android.content.res.ColorStateList;
import android.view.View;

import lib.ColorUtils;
import lib.ImageTintHelper;
import lib.Observable;
import lib.PlaybackModel;
import lib.TintHelper;
import lib.ViewObserver;

public final class PlayButtonTintObserver extends ViewObserver<PlaybackModel> {
    final View view;
    final PlayButton button;
    final PlaybackModel model;

    public PlayButtonTintObserver(PlaybackModel model, View view, View attachedView, Observable observable, PlayButton button) {
        super(attachedView, observable);
        this.model = model;
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onValueChanged(int propertyId) {
        // Every notification recolors from the current value, whatever propertyId it carries.
        final int tintColor = observable.get();
        ColorStateList tintList = ColorStateList.valueOf(tintColor);
        TintHelper.setBackgroundTint(this.button, tintList);
        ImageTintHelper.setImageTint(this.button, ColorStateList.valueOf(ColorUtils.contrastColor(tintColor)));
    }
}
