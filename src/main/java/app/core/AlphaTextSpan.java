/*
 * Applies an alpha, and optionally a shader, to the text paint whenever the span's text is drawn
 * or its appearance is refreshed; the alpha stays fixed for the span's life and comes from its
 * constructor.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class AlphaTextSpan extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final BrushProvider brushProvider;
    public ShaderSize shader;

    public AlphaTextSpan(BrushProvider brushProvider, float f) {
        this.brushProvider = brushProvider;
        this.alpha = f;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        if (textPaint != null) {
            // A non-null shader field only acts as the switch; the shader put on the paint is a
            // new one from brushProvider on every call.
            if (this.shader != null) {
                textPaint.setShader(this.brushProvider.createShader());
            }
            float f = this.alpha;
            // A NaN alpha leaves the paint's alpha as it was; otherwise 1.7 is coerced to 1 and
            // becomes 255.
            if (!Float.isNaN(f)) {
                textPaint.setAlpha(FlowUtils.roundToInt(AppUtils3.coerceInFloat(f, 0.0f, 1.0f) * 255));
            }
        }
    }
}
