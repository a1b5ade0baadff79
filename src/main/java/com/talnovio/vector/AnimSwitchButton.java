/*
 * A MorphButton whose inherited toggle() is made a no-op, so user clicks leave its state alone.
 * The state flips only when code calls Switch().
 */
package com.talnovio.vector;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class AnimSwitchButton extends MorphButton {
    public AnimSwitchButton(Context context) {
        this(context, null);
    }

    public AnimSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // Clicks do not toggle the state; only Switch() does.
    }

    /**
     * Calls the parent toggle() directly, which skips the empty override above. This is the one
     * way to change this button's state.
     */
    public void Switch() {
        super.toggle();
    }


}
