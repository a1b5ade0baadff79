/*
 * TextPaint that caches the last applied brush, brush size, shadow and text decoration, and
 * touches the paint only when a new value differs. applyBrush clears the shader, sets a solid
 * color through applyColor, or installs a shader from a ShaderBrush. applyShadow and
 * applyTextDecoration map their values onto the platform shadow layer and onto the underline and
 * strike-through flags.
 */
package app.core;

import android.graphics.Shader;
import android.text.TextPaint;

public final class StyledTextPaint extends TextPaint {
    public TextStyle decoration;
    public Rect2 shadow;
    public Brush brush;
    public Size brushColor;
    public PaintStyle style;

    public StyledTextPaint(float density) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so text is drawn antialiased.
        super(1);
        this.density = density;
        this.decoration = TextStyle.DEFAULT;
        this.shadow = Rect2.NONE;
    }

    public final void applyBrush(Brush brush, long colorLong, float alpha) {
        if (brush == null) {
            setShader(null);
            this.brush = null;
            this.brushColor = null;
        } else if (brush instanceof Scope22) {
            applyColor(SnapshotStateKt.withAlphaFactor(alpha, ((Scope22) brush).color));
        } else if (brush instanceof ShaderBrush) {
            Shader shader = getShader();
            boolean z = true;
            Size size = this.brushColor;
            // Keep the current shader when the brush and size are unchanged
            if (!((shader != null && ErrorUtils.equalsNullSafe(this.brush, brush)) && size != null && Size.equalsPacked(size.packedValue, colorLong))) {
                if (colorLong == Size.UNSPECIFIED) {
                    z = false;
                }
                if (z) {
                    this.brush = brush;
                    this.brushColor = new Size(colorLong);
                    ShaderBrush shaderBrush = (ShaderBrush) brush;
                    setShader(shaderBrush.createShader());
                }
            }
            if (!Float.isNaN(alpha)) {
                // Alpha is clamped to 0..1 before scaling, so 1.2 gives 255 and -0.3 gives 0; NaN
                // keeps the current alpha.
                setAlpha(FlowUtils.roundToInt(AppUtils3.coerceInFloat(alpha, 0.0F, 1.0F) * 255));
            }
        }
    }

    public final void applyColor(long colorLong) {
        boolean z = colorLong != ColorConstants.UNSPECIFIED;
        if (z) {
            int argb = OffsetMath.toArgb(colorLong);
            if (getColor() != argb) {
                // setColor runs only when the ARGB value changes, but any specified color clears
                // the shader and the brush cache.
                setColor(argb);
            }
            setShader(null);
            this.brush = null;
            this.brushColor = null;
        }
    }

    public final void applyShadow(Rect2 rect2) {
        if (rect2 == null) {
            return;
        }
        if (!ErrorUtils.equalsNullSafe(this.shadow, rect2)) {
            this.shadow = rect2;
            if (ErrorUtils.equalsNullSafe(rect2, Rect2.NONE)) {
                clearShadowLayer();
            } else {
                Rect2 currentShadow = this.shadow;
                float shadowRadius = currentShadow.blurRadius;
                if (shadowRadius == 0.0F) {
                    // A zero blur is replaced by Float.MIN_VALUE because Paint.setShadowLayer
                    // removes the shadow when the radius is 0.
                    shadowRadius = Float.MIN_VALUE;
                }
                setShadowLayer(shadowRadius, Offset.getX(currentShadow.offset), Offset.getY(this.shadow.offset), OffsetMath.toArgb(this.shadow.color));
            }
        }
    }

    public final void applyTextDecoration(TextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
        if (!ErrorUtils.equalsNullSafe(this.decoration, textStyle)) {
            this.decoration = textStyle;
            // Bit 1 of mask sets underline and bit 2 sets strike-through; mask 3 turns on both.
            setUnderlineText((this.decoration.mask & 1) == 1);
            setStrikeThruText((this.decoration.mask & 2) == 2);
        }
    }
}
