/*
 * Reads a text appearance style into fields and applies it to a TextPaint. The typeface comes from
 * a font resource when it can be loaded synchronously. Otherwise a family name or generic family
 * is used with the style applied, and an asynchronous load may later replace it and notify a
 * FontRequestCallback. typefaceLoaded marks the font as settled, so later calls reuse the cached
 * typeface.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

public final class TextAppearanceStyle {
    public float textSize;
    public final int textStyle;
    public final int fontFamily;
    public final int fontResId;
    public final String fontFamilyName;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public ColorStateList textColor;
    public final ColorStateList shadowColor;
    /**
     * Set once the font resource has loaded, failed or is absent; from then on loadTypeface
     * returns the cached typeface.
     */
    public boolean typefaceLoaded = false;
    public Typeface typeface;

    public TextAppearanceStyle(Context context, int id) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, StyleableAttrs.textAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AttrColors.colorStateList(context, obtainStyledAttributes, 3);
        // These values are read but not stored.
        AttrColors.colorStateList(context, obtainStyledAttributes, 4);
        AttrColors.colorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamily = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is preferred for the font and 10 is used when 12 is absent. Both the resource
        // id and the string come from the same index.
        int fontIndex = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            fontIndex = 10;
        }
        this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = AttrColors.colorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(id, StyleableAttrs.letterSpacingAttrs);
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Keeps any typeface already set. Otherwise it tries the family name, then the family code: 1
     * sans serif, 2 serif, 3 monospace, anything else the default. textStyle is applied to the
     * generic choice.
     */
    public final void resolveTypeface() {
        Typeface typeface = this.typeface;
        if (typeface == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
        }
        if (this.typeface == null) {
            int i = this.fontFamily;
            if (i == 1) {
                this.typeface = Typeface.SANS_SERIF;
            } else if (i == 2) {
                this.typeface = Typeface.SERIF;
            } else if (i != 3) {
                this.typeface = Typeface.DEFAULT;
            } else {
                this.typeface = Typeface.MONOSPACE;
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }
    }

    public final Typeface loadTypeface(Context context) {
        if (this.typefaceLoaded) {
            return this.typeface;
        }
        // Restricted contexts skip the resource load. Load exceptions are ignored, so
        // resolveTypeface still supplies a typeface.
        if (!context.isRestricted()) {
            try {
                Typeface loaded = FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, false);
                this.typeface = loaded;
                if (loaded != null) {
                    this.typeface = Typeface.create(loaded, this.textStyle);
                }
            } catch (Exception unused) {
            }
        }
        resolveTypeface();
        this.typefaceLoaded = true;
        return this.typeface;
    }

    public final boolean canLoadFontSync(Context context) {
        Typeface loaded;
        int i = this.fontResId;
        // True only when a font resource id is set, the context is not restricted, and loadFont,
        // called with its last flag set, returns a typeface.
        if (i != 0) {
            if (!context.isRestricted()) {
                TypedValue typedValue = new TypedValue();
                loaded = FontResources.loadFont(context, i, typedValue, 0, null, false, true);
                return loaded != null;
            }
        }
        loaded = null;
        return loaded != null;
    }

    public final void loadTypefaceAsync(Context context, FontRequestCallback callback) {
        if (canLoadFontSync(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        // With no font resource there is nothing to wait for, so the callback is told at once,
        // with true. A later async result reports false.
        if (this.fontResId == 0) {
            this.typefaceLoaded = true;
        }
        if (this.typefaceLoaded) {
            callback.applyTypeface(this.typeface, true);
            return;
        }
        try {
            FontResources.FontCallback fontCallback = new FontResources.FontCallback() {
                @Override // app.core.FontResources.FontCallback
                public final void onRetrieved(Typeface typeface) {
                    TextAppearanceStyle textAppearance = TextAppearanceStyle.this;
                    textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
                    TextAppearanceStyle.this.typefaceLoaded = true;
                    callback.applyTypeface(TextAppearanceStyle.this.typeface, false);
                }

                @Override // app.core.FontResources.FontCallback
                public final void onFailed(int i) {
                    TextAppearanceStyle.this.typefaceLoaded = true;
                    callback.setVisibilityMode(i);
                }
            };
            // Failures go to setVisibilityMode as a code: -4 for a restricted context, 1 for a
            // missing resource, -3 for other exceptions. Each failure also marks the font as
            // settled.
            if (context.isRestricted()) {
                fontCallback.postFailure(-4);
            } else {
                FontResources.loadFont(context, this.fontResId, new TypedValue(), 0, fontCallback, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            this.typefaceLoaded = true;
            callback.setVisibilityMode(1);
        } catch (Exception unused2) {
            this.typefaceLoaded = true;
            callback.setVisibilityMode(-3);
        }
    }

    public final void applyToPaint(Context context, TextPaint paint, FontRequestCallback callback) {
        applyFontToPaint(context, paint, callback);
        ColorStateList colorStateList = this.textColor;
        // Colors follow the paint's drawable state. Text falls back to -16777216 (0xFF000000,
        // opaque black in ARGB) and shadow to 0, fully transparent.
        paint.setColor(colorStateList != null ? colorStateList.getColorForState(paint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        paint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(paint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void applyFontToPaint(Context context, TextPaint paint, FontRequestCallback callback) {
        if (canLoadFontSync(context)) {
            applyTypeface(context, paint, loadTypeface(context));
            return;
        }
        // The fallback typeface is applied now so the paint is usable at once. The async load then
        // starts with a wrapper that holds this paint and the caller's callback.
        resolveTypeface();
        applyTypeface(context, paint, this.typeface);
        loadTypefaceAsync(context, new FontCallbackWrapper(this, context, paint, callback));
    }

    public final void applyTypeface(Context context, TextPaint paint, Typeface typeface) {
        // The configuration's font weight adjustment replaces the typeface whenever it yields one.
        Typeface adjusted = TypefaceUtil.applyFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        paint.setTypeface(typeface);
        // Only style bits the typeface lacks are faked. textStyle 3 (bold and italic) on a bold
        // typeface leaves 2, which gives a -0.25 skew but no fake bold.
        int style = this.textStyle & (~typeface.getStyle());
        paint.setFakeBoldText((style & 1) != 0);
        paint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }
}
