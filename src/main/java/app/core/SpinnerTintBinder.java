/*
 * A binding listener that recolours a Spinner's dropdown each time the observed colour changes.
 * The colour goes through the elevation overlay at the elevation held in the shared float ref. It
 * is set as the tint of the popup drawable, and that drawable is then set on the spinner again.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ObservableInt;

import com.google.android.material.elevation.ElevationOverlayProvider;

import kotlin.jvm.internal.Ref;

/**
 * Tints a spinner's popup background with the bound colour, with the elevation overlay of the
 * popup's elevation.
 */
public final class SpinnerTintBinder extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final ElevationOverlayProvider overlay;
    public final Ref.FloatRef elevation;
    public final Spinner spinner;
    public final Drawable popupBackground;

    public SpinnerTintBinder(View anchor, View view, ObservableInt palette, ElevationOverlayProvider overlay,
                             Ref.FloatRef elevation, Spinner spinner, Drawable popupBackground) {
        super(view, palette);
        this.anchor = anchor;
        this.overlay = overlay;
        this.elevation = elevation;
        this.spinner = spinner;
        this.popupBackground = popupBackground;
    }

    @Override
    public void onChange(int i) {
        // compositeOverlayIfNeeded blends only when the theme turns elevation overlays on and the
        // colour is the surface colour; otherwise the colour passes through unchanged.
        // elevation.element is read on every change, and i is not used.
        this.popupBackground.setTint(this.overlay.compositeOverlayIfNeeded(this.binding.get(), this.elevation.element));
        // The same drawable object is passed each time; only its tint differs.
        this.spinner.setPopupBackgroundDrawable(this.popupBackground);
    }
}
