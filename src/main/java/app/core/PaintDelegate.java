/*
 * Interface over an Android Paint. It exposes the native Paint plus get and set pairs for color
 * (held as a long), shader, blend mode, color filter, filter quality and alpha.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Shader;

public interface PaintDelegate {

     Paint getNativePaint();

     long getColor();

     Shader getShader();

     void setShader(final Shader value);

     int getBlendMode();

     ColorFilterHolder getColorFilter();

     void setColorFilter(final ColorFilterHolder value);

     int getFilterQuality();

     void setFilterQuality(final int value);

     float getAlpha();

     void setAlpha(final float value);

     void setColor(final long value) ;

     void setBlendMode(final int value);
}
