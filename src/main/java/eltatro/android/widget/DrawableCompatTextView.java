/*
 * Reads compound drawables, their size and an optional tint from the DrawableCompatTextView
 * attributes, and applies that size and tint to every drawable passed through either
 * compound-drawable setter. On Lollipop and later the drawables come straight from the TypedArray;
 * before Lollipop, resource ids are resolved through DrawableResources. The constructor must fill
 * the tint and size fields before calling a setter, because prepareDrawable uses them.
 * setCompoundDrawableTintCompat later retints the drawables already set, using DrawableTintAction.
 */
package eltatro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Debug;
import android.util.AttributeSet;
import android.view.View;

import common.BaseTextView;
import common.DefaultArgsMarker;
import common.DrawableResources;
import common.R;
import common.TintWrapper;
import common.UnitValue;

public final class DrawableCompatTextView extends BaseTextView {
    public DrawableCompatTextView(Context context, AttributeSet attributeSet, int styleAttrs) {
        super(context, attributeSet, styleAttrs);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DrawableCompatTextView, 0, 0);
            Drawable drawableLeft;
            Drawable drawableTop;
            Drawable drawableRight;
            Drawable drawableBottom;
            // Stays true when neither a left nor a right drawable is given; the start/end values
            // are then set as relative drawables, so they follow layout direction.
            boolean useVectorDrawableFix = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = typedArray.getDrawable(R.styleable.DrawableCompatTextView_drawableLeftCompat);
                drawableRight = typedArray.getDrawable(R.styleable.DrawableCompatTextView_drawableRightCompat);
                // If either left or right is given, start and end are not read at all; with only
                // drawableStartCompat set, both left and right are null, so the start/end pair is
                // used.
                if (drawableLeft == null && drawableRight == null) {
                    drawableLeft = typedArray.getDrawable(R.styleable.DrawableCompatTextView_drawableStartCompat);
                    drawableRight = typedArray.getDrawable(R.styleable.DrawableCompatTextView_drawableEndCompat);
                } else {
                    useVectorDrawableFix = false;
                }
                drawableTop = typedArray.getDrawable(R.styleable.DrawableCompatTextView_drawableTopCompat);
                drawableBottom = typedArray.getDrawable(R.styleable.DrawableCompatTextView_drawableBottomCompat);
            } else {
                Drawable iconLeft = null;
                Drawable iconTop = null;
                Drawable iconRight = null;
                Drawable iconBottom = null;
                // View.NO_ID is the default and marks an attribute that was not set.
                int drawableLeftId = typedArray.getResourceId(R.styleable.DrawableCompatTextView_drawableLeftCompat, View.NO_ID);
                int drawableRightId = typedArray.getResourceId(R.styleable.DrawableCompatTextView_drawableRightCompat, View.NO_ID);
                // Falls back to start/end drawables, set relative, when no left/right ones are given.
                if (drawableLeftId == View.NO_ID && drawableRightId == View.NO_ID) {
                    drawableLeftId = typedArray.getResourceId(R.styleable.DrawableCompatTextView_drawableStartCompat, View.NO_ID);
                    drawableRightId = typedArray.getResourceId(R.styleable.DrawableCompatTextView_drawableEndCompat, View.NO_ID);
                } else {
                    useVectorDrawableFix = false;
                }
                int drawableTopId = typedArray.getResourceId(R.styleable.DrawableCompatTextView_drawableTopCompat, View.NO_ID);
                int drawableBottomId = typedArray.getResourceId(R.styleable.DrawableCompatTextView_drawableBottomCompat, View.NO_ID);
                if (drawableLeftId != View.NO_ID) {
                    iconLeft = DrawableResources.getDrawable(context, drawableLeftId);
                }
                if (drawableTopId != View.NO_ID) {
                    iconTop = DrawableResources.getDrawable(context, drawableTopId);
                }
                if (drawableRightId != View.NO_ID) {
                    iconRight = DrawableResources.getDrawable(context, drawableRightId);
                }
                if (drawableBottomId != View.NO_ID) {
                    iconBottom = DrawableResources.getDrawable(context, drawableBottomId);
                }
                drawableLeft = iconLeft;
                drawableTop = iconTop;
                drawableRight = iconRight;
                drawableBottom = iconBottom;
            }
            // hasValue, not the color, decides whether to tint, so an explicit color of 0 still
            // turns tint on.
            this.tintEnabled = typedArray.hasValue(R.styleable.DrawableCompatTextView_drawableTintCompat);
            if (this.tintEnabled) {
                this.tintColor = typedArray.getColor(R.styleable.DrawableCompatTextView_drawableTintCompat, 0);
            }
            // A missing size defaults to View.NO_ID, which is negative, so prepareDrawable falls
            // back to the intrinsic size; for example, a width of 48 px with no height gives
            // bounds of 48 by the intrinsic height.
            this.drawableWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableCompatTextView_drawableWidth, View.NO_ID);
            this.drawableHeight = typedArray.getDimensionPixelSize(R.styleable.DrawableCompatTextView_drawableHeight, View.NO_ID);
            // The setters run only after the size and tint fields are filled, because each setter
            // passes every drawable through prepareDrawable.
            if (useVectorDrawableFix) {
                setCompoundDrawablesRelative(drawableLeft, drawableTop, drawableRight, drawableBottom);
            } else {
                setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
            UnitValue unit = UnitValue.INSTANCE;
            typedArray.recycle();
        }
    }

    /**
     * Filled by the constructor from attributes and read by prepareDrawable each time drawables
     * are set; setCompoundDrawableTintCompat switches tint on afterwards.
     */
    private boolean tintEnabled;
    private int tintColor;
    private int drawableWidth;
    private int drawableHeight;

    @Override
    public final void setCompoundDrawables(Drawable left,
                                           Drawable top,
                                           Drawable right,
                                           Drawable bottom) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // Null slots stay null; every other drawable is sized, and tinted if tint is on, before
        // TextView stores it.
        super.setCompoundDrawables(
                (left != null ? prepareDrawable(left) : null),
                (top != null ? prepareDrawable(top) : null),
                (right != null ? prepareDrawable(right) : null),
                (bottom != null ? prepareDrawable(bottom) : null));
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start,
                                                   Drawable top,
                                                   Drawable end,
                                                   Drawable bottom) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.setCompoundDrawablesRelative(
                (start != null ? prepareDrawable(start) : null),
                (top != null ? prepareDrawable(top) : null),
                (end != null ? prepareDrawable(end) : null),
                (bottom != null ? prepareDrawable(bottom) : null));
    }

    /**
     * Bounds use drawableWidth and drawableHeight when they are zero or more, and the intrinsic
     * size otherwise. With tint on, the drawable is mutated first, so the tint does not change
     * other drawables that share its constant state, and is then wrapped by TintWrapper.
     */
    private Drawable prepareDrawable(Drawable drawable) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        drawable.setBounds(
                0,
                0,
                drawableWidth >= 0 ? drawableWidth : drawable.getIntrinsicWidth(),
                drawableHeight >= 0 ? drawableHeight : drawable.getIntrinsicHeight());
        return this.tintEnabled ? TintWrapper.wrap(drawable.mutate(), this.tintColor) : drawable;
    }

    /**
     * Turns tint on for drawables set later and tints those already set. The relative drawables
     * are used when start or end is present, otherwise the absolute ones. Both branches call the
     * super setters, so prepareDrawable does not resize or wrap the drawables a second time.
     */
    public final void setCompoundDrawableTintCompat(int color) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        this.tintEnabled = true;
        this.tintColor = color;
        DrawableTintAction action = new DrawableTintAction(this.tintColor);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Indexes 0 and 2 hold start and end in the relative array, and left and right in the
        // absolute one.
        if (drawables[0] != null || drawables[2] != null) {
            mutateDrawables(drawables);
            action.applyTint(drawables);
            super.setCompoundDrawablesRelative(
                    drawables[0],
                    drawables[1],
                    drawables[2],
                    drawables[3]);
        } else {
            drawables = getCompoundDrawables();
            mutateDrawables(drawables);
            action.applyTint(drawables);
            super.setCompoundDrawables(
                    drawables[0],
                    drawables[1],
                    drawables[2],
                    drawables[3]);
        }
    }

    /**
     * Replaces each non-null entry in place with its mutated drawable and skips null entries.
     */
    private static void mutateDrawables(Drawable[] drawables) {
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = drawables[i].mutate();
            }
        }
    }

    public DrawableCompatTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultArgsMarker marker) {
        // Bit 2 of mask drops attrs, bit 4 drops defStyleAttr, and marker is never read. The
        // one-argument constructor passes 6, giving (context, null, 0); the two-argument one
        // passes 4, keeping attrs with defStyleAttr 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DrawableCompatTextView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultArgsMarker) null);
    }

    public DrawableCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultArgsMarker) null);
    }
}
