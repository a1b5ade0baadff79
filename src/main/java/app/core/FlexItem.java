/*
 * Declares the per-child attributes a flex layout reads: grow, shrink, basis percent, alignment,
 * order, size limits, margins and wrap-before. Only alignSelf and order have setters, and every
 * item is Parcelable.
 */
package app.core;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {

    int getAlignSelf();

    float getFlexGrow();

    float getFlexShrink();

    float getFlexBasisPercent();

    int getHeight();

    int getMaxHeight();

    int getMaxWidth();

    int getMinHeight();

    int getMinWidth();

    int getOrder();

    int getMarginLeft();

    int getMarginTop();

    int getMarginRight();

    int getMarginBottom();

    int getWidth();

    boolean isWrapBefore();

    void setAlignSelf(int alignSelf);

    void setOrder(int order);
}
