/*
 * Reads tint-related style attributes of image and text views and attaches one listener per
 * resolved ColorPalette2, so each view's colors follow the bound values. For every color it
 * resolves, it builds the matching listener and runs onViewAttachedToWindow at once if the view is
 * already attached. It then registers the listener for later attach changes. Text views take up to
 * four listeners (highlight, activated, text color, drawable tint), and a missing attribute simply
 * skips its listener.
 */
package app.core;

import android.content.res.ColorStateList;

import androidx.core.widget.TextViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import eltatro.T2S.R;

public final class ViewTintHelper {
    public final ColorResolver colorResolver;
    /**
     * Resolves a style attribute to a ColorPalette2, or to null when nothing is bound. Every apply
     * step checks that null before building a listener.
     */
    public final StyleSource tintManager;

    public ViewTintHelper(ComponentPresenters componentPresenters, ColorResolver colorResolver) {
        this.tintManager = componentPresenters;
        this.colorResolver = colorResolver;
    }

    public final void applyImageTint(Context context, ImageView imageView, AttributeSet attrs) {
        // The platform tint attribute comes first; the app's own tint attribute is read only when
        // the platform one resolves to null.
        ColorPalette2 tint = this.tintManager.resolveStyle(context, attrs, android.R.attr.tint, null);
        if (tint == null) {
            tint = this.tintManager.resolveStyle(context, attrs, R.attr.tint, null);
        }
        if (tint != null) {
            ImageTintListener imageTintListener = new ImageTintListener(imageView, imageView, tint, imageView);
            // A view that is already attached gets no attach callback for its current attachment,
            // so the listener is started by hand before it is registered.
            if (imageView.isAttachedToWindow()) {
                imageTintListener.onViewAttachedToWindow(imageView);
            }
            imageView.addOnAttachStateChangeListener(imageTintListener);
        } else if (imageView.getId() == R.id.icon) {
            imageView.post(new IconPostRunnable(imageView, context));
        }
    }

    public final void applyTextTint(Context context, TextView textView, AttributeSet attrs) {
        StyleSource styleSource = this.tintManager;
        // This is the only lookup that passes the source's dark style as its fourth argument; the
        // other lookups pass null.
        ColorPalette2 highlight = styleSource.resolveStyle(context, attrs, android.R.attr.colorControlHighlight, styleSource.getDarkStyle());
        if (highlight != null) {
            HighlightColorListener highlightColorListener = new HighlightColorListener(textView, textView, highlight, textView);
            if (textView.isAttachedToWindow()) {
                highlightColorListener.onViewAttachedToWindow(textView);
            }
            textView.addOnAttachStateChangeListener(highlightColorListener);
        }
        ColorPalette2 activated = this.tintManager.resolveStyle(context, attrs, android.R.attr.colorControlActivated, null);
        if (activated != null) {
            // On API levels below Q this listener changes nothing, but it is still attached.
            ActivatedColorListener activatedColorListener = new ActivatedColorListener(textView, textView, activated, textView);
            if (textView.isAttachedToWindow()) {
                activatedColorListener.onViewAttachedToWindow(textView);
            }
            textView.addOnAttachStateChangeListener(activatedColorListener);
        }
        ColorPalette2 textColor = this.tintManager.resolveStyle(context, attrs, android.R.attr.textColor, null);
        if (textColor != null) {
            TextColorListener textColorListener = new TextColorListener(textView, textView, textColor, textView);
            if (textView.isAttachedToWindow()) {
                textColorListener.onViewAttachedToWindow(textView);
            }
            textView.addOnAttachStateChangeListener(textColorListener);
        }
        // The platform drawableTint comes first, then plain tint. Either of them leads to the same
        // listener.
        ColorPalette2 drawableTint = this.tintManager.resolveStyle(context, attrs, android.R.attr.drawableTint, null);
        if (drawableTint == null) {
            drawableTint = this.tintManager.resolveStyle(context, attrs, android.R.attr.tint, null);
        }
        if (drawableTint != null) {
            DrawableTintListener drawableTintListener = new DrawableTintListener(textView, textView, drawableTint, textView);
            if (textView.isAttachedToWindow()) {
                drawableTintListener.onViewAttachedToWindow(textView);
            }
            textView.addOnAttachStateChangeListener(drawableTintListener);
            // Returning here skips the raw attribute read below, so a bound drawable tint is never
            // replaced by a fixed one.
            return;
        }
        // Fallback when no palette color resolved: android:tint is read directly and applied once
        // as a fixed tint that won't follow later changes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.tint}, 0, 0);
        // hasValue keeps the default 0 (transparent) from being applied when the attribute is
        // absent.
        if (typedArray.hasValue(0)) {
            TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(typedArray.getColor(0, 0)));
        }
        UnitValue unitValue = UnitValue.INSTANCE;
        // The TypedArray is recycled on both paths, whether or not the attribute had a value,
        // since it must be released after use.
        typedArray.recycle();
    }
}
