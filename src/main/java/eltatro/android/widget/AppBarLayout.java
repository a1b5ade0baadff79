/*
 * Extends the Material app bar so that, when the XML sets an elevation, the bar's state list
 * animator is replaced with one that animates elevation. The elevation is zero while the bar is
 * collapsible and not collapsed, the given value otherwise while enabled, and zero at once when
 * disabled. Without an attribute set or an elevation attribute, the superclass animator is kept.
 */
package eltatro.android.widget;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import eltatro.T2S.R;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.AppBarLayout);

            // The animator is only replaced when the elevation is set; otherwise the superclass
            // default stays.
            if (ta.hasValue(com.google.android.material.R.styleable.AppBarLayout_elevation)) {
                setDefaultAppBarLayoutStateListAnimator(ta.getDimensionPixelSize(com.google.android.material.R.styleable.AppBarLayout_elevation, 0));
            }
            ta.recycle();
        }
    }

    private void setDefaultAppBarLayoutStateListAnimator(float elevation) {
        int duration = getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator sla = new StateListAnimator();
        // StateListAnimator uses the first entry whose states match, so order matters: a bar that
        // is enabled, collapsible and collapsed fails this entry on -state_collapsed and falls to
        // the next, getting the full elevation.
        sla.addState(new int[]{android.R.attr.state_enabled, R.attr.state_collapsible, -R.attr.state_collapsed}
                , ObjectAnimator.ofFloat(this, "elevation", 0f).setDuration(duration));
        sla.addState(new int[]{android.R.attr.state_enabled}
                , ObjectAnimator.ofFloat(this, "elevation", elevation).setDuration(duration));
        // The empty state set matches whatever is left, such as a disabled bar, and duration 0
        // makes the elevation drop instantly.
        sla.addState(new int[]{}
                , ObjectAnimator.ofFloat(this, "elevation", 0f).setDuration(0));
        setStateListAnimator(sla);
    }
}
