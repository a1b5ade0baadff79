/*
 * A LinearLayout bottom bar that attaches its own HideBottomViewOnScrollBehavior subclass to the
 * enclosing CoordinatorLayout. That behavior lets the standard hide-on-scroll handling start only
 * when the bar's hideOnScroll flag is set; the flag is read from layout attributes at construction
 * and can be changed later through the setter.
 */
package eltatro.T2S.file.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import app.core.AdUtils;
import app.core.EmptyHolder4;

public final class SimpleBottomBar extends LinearLayout implements CoordinatorLayout.AttachedBehavior {

    /**
     * Defaults to false; Behavior reads it at each nested scroll start, so a change applies from
     * the next scroll gesture on.
     */
    public boolean hideOnScroll;

    public boolean getHideOnScroll() {
        return hideOnScroll;
    }

    public void setHideOnScroll(boolean hideOnScroll) {
        this.hideOnScroll = hideOnScroll;
    }

    public SimpleBottomBar(Context context) {

        this(context, null);
    }

    public SimpleBottomBar(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public SimpleBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Without attrs nothing is read and hideOnScroll stays false; otherwise index 0 of
        // AdUtils.HIDE_ON_SCROLL_ATTRS is read with false as fallback, and the TypedArray is
        // recycled right after.
        if (attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, AdUtils.HIDE_ON_SCROLL_ATTRS,
                    defStyleAttr, 0);
            hideOnScroll = styled.getBoolean(0, false);
            styled.recycle();
        }
    }

    // Bits of mask mark arguments that take their defaults: 2 for attrs, 4 for defStyleAttr
    public SimpleBottomBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, EmptyHolder4 marker) {

        // Example: mask 6 drops both, giving (context, null, 0); mask 2 keeps the given
        // defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public CoordinatorLayout.Behavior<?> getBehavior() {

        // A new Behavior is built on each call; it keeps no flag of its own and reads it from the
        // view it is given.
        return new Behavior();
    }

    public static final class Behavior extends HideBottomViewOnScrollBehavior {

        public Behavior() {

            super();
        }

        public Behavior(Context context, AttributeSet attrs) {

            super(context, attrs);
        }

        @Override
        public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                                 View child,
                                                 View directTargetChild,
                                                 View target, int axes, int type) {

            SimpleBottomBar simpleBar = (SimpleBottomBar) child;
            // && short-circuits, so while hideOnScroll is false the parent is not asked and the
            // bar does not react to that scroll; the cast requires this behavior to sit only on a
            // SimpleBottomBar.
            return simpleBar.getHideOnScroll()
                    && super.onStartNestedScroll(coordinatorLayout, simpleBar,
                    directTargetChild, target, axes, type);
        }
    }
}
