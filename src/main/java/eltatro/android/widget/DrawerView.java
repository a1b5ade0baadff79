/*
 * Drawer panel for a DrawerLayout whose content sits either directly in this frame or inside a
 * ScrollView it creates, chosen from attributes read by index from AppUtils3.SLIDING_LAYOUT_ATTRS.
 * Under an AT_MOST spec, onMeasure sets the width to a fraction of the parent DrawerLayout's
 * measured width, clamps it to minWidth and maxWidth, and measures the children itself. Other spec
 * modes go to the superclass. Insets are passed only to the first child of the content container.
 */
package eltatro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.core.AppUtils3;
import app.core.InsetsFrameLayout;
import app.core.ViewInsetsHelper;
import app.core.WindowInsetsWrapper;

public class DrawerView extends InsetsFrameLayout {
    /**
     * Either this view or the created ScrollView; inflated content and setDrawerView children both
     * go here.
     */
    public FrameLayout contentContainer;

    /**
     * A value of 0 in maxWidth, minWidth or widthFraction switches that limit off in onMeasure.
     */
    public int maxWidth;
    public int minWidth;
    public float widthFraction;
    public boolean edgeOffsetEnabled;

    public DrawerView(Context context) {
        this(context, null);
    }

    public DrawerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DrawerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, AppUtils3.SLIDING_LAYOUT_ATTRS, defStyle, 0);
        widthFraction = ta.getFloat(3, 0);
        // Clamps to [0, 1], so 1.5 becomes 1 and -0.2 becomes 0.
        widthFraction = Math.max(Math.min(widthFraction, 1), 0);
        maxWidth = ta.getDimensionPixelSize(1, 0);
        minWidth = ta.getDimensionPixelSize(2, 0);
        edgeOffsetEnabled = ta.getBoolean(5, true);

        int layout = ta.getResourceId(0, 0);
        // Index 4 chooses the ScrollView, and it defaults to true exactly when index 0 names a
        // layout.
        if (ta.getBoolean(4, layout != 0)) {
            ScrollView sv = new ScrollView(getContext());
            sv.setScrollbarFadingEnabled(false);
            sv.setFillViewport(true);
            super.addView(sv);
            contentContainer = sv;
        } else {
            contentContainer = this;
        }

        if (layout != 0) {
            LayoutInflater.from(getContext()).inflate(layout, contentContainer, true);
        }
        ta.recycle();
    }

    @Override
    public final void onApplyInsets(WindowInsetsWrapper t) {
        if (contentContainer.getChildCount() != 0) {
            ViewInsetsHelper.dispatchApplyInsets(contentContainer.getChildAt(0), t);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        int newspec;
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (!edgeOffsetEnabled) {
            // With the edge offset off, 64dp rounded to pixels is added to the available width; at
            // density 2.75 that is (int)(176 + 0.5) = 176.
            specWidthSize += (int)(64f * getResources().getDisplayMetrics().density + 0.5f);
        }

        if ((specWidthMode == MeasureSpec.AT_MOST) && widthFraction != 0) {
            ViewParent p = getParent();
            if (!(p instanceof DrawerLayout))
                throw new RuntimeException("Parent should be DrawerLayout");

            // Uses the DrawerLayout's already measured width, so 1080 × 0.8 gives 864.
            size = (int)(((DrawerLayout)getParent()).getMeasuredWidth() * widthFraction);
            newspec = MeasureSpec.makeMeasureSpec(size, specWidthMode);
        } else {
            newspec = widthMeasureSpec;
            size = specWidthSize;
        }

        boolean specChanged = false;
        if (maxWidth != 0 && size > maxWidth) {
            specChanged = true;
            size = maxWidth;
            newspec = MeasureSpec.makeMeasureSpec(size, specWidthMode);
        }
        // The minimum is applied after the maximum, so it wins when minWidth exceeds maxWidth. For
        // example, size 864 with maxWidth 600 becomes 600.
        if (minWidth != 0 && size < minWidth) {
            specChanged = true;
            size = minWidth;
            newspec = MeasureSpec.makeMeasureSpec(size, specWidthMode);
        }
        // Only a size changed by the bounds is capped back to the spec width; a fraction-derived
        // size that hit neither bound is kept even if it is wider.
        if (specChanged && size > specWidthSize) {
            newspec = MeasureSpec.makeMeasureSpec(specWidthSize, specWidthMode);
            size = specWidthSize;
        }

        if (specWidthMode != MeasureSpec.AT_MOST) {
            super.onMeasure(newspec, heightMeasureSpec);
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View curChild = getChildAt(i);

            if (curChild.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams)curChild.getLayoutParams();

                int childWidthSpec;
                // MATCH_PARENT children get exactly the chosen width minus margins, floored at 0,
                // instead of the raw spec.
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, size - lp.leftMargin - lp.rightMargin),
                        MeasureSpec.EXACTLY);
                } else {
                    childWidthSpec = ViewGroup.getChildMeasureSpec(newspec,
                        lp.leftMargin + lp.rightMargin, lp.width);
                }
                int childHeightSpec;
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, specHeightSize - lp.topMargin - lp.bottomMargin),
                        MeasureSpec.EXACTLY);
                } else {
                    childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin, lp.height);
                }
                measureChild(curChild, childWidthSpec, childHeightSpec);
            }
        }

        // The width is the computed size and the height is the spec's size, whatever the children
        // measured.
        setMeasuredDimension(size, specHeightSize);
    }

    @Override
    public void setVisibility(int visibility) {
        getVisibility();
        super.setVisibility(visibility);
    }

    public void setDrawerView(View view) {
        // When the container is the ScrollView and already holds inflated content, ScrollView
        // refuses a second direct child.
        contentContainer.addView(view);
    }
}
