/*
 * Interface that extends Density and declares setters for drawing attributes such as color, alpha,
 * offsets, rotation, scale, shadow and visibility, plus reset. It has no default methods, so an
 * implementer supplies every one.
 */
package app.core;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.Shape;

public interface StrokeSetter extends Density {
    void reset();

    void setAlpha(float f);

    void setBackgroundColor(long j);

    void setBrush(Shape brush);

    void setColor(long j);

    void setElevation(float f);

    void setFontSize(float f);

    void setOffsetX(float f);

    void setOffsetY(float f);

    void setRadius(float f);

    void setRotation(float f);

    void setScale(float f);

    void setShadowColor(long j);

    void setSpacing(float f);

    void setVisible(boolean z);

    void setWidth(float f);
}
