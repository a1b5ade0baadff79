/*
 * Hands window insets to the normal FrameLayout handling with only the top system inset set to
 * zero, so children are not pushed down by the status bar while the left, right and bottom insets
 * still apply.
 */
package eltatro.T2S.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * A frame layout that drops the top system window inset and keeps the others.
 */
public class NoTopInsetsFrameLayout extends FrameLayout {

    public NoTopInsetsFrameLayout(Context context) {
        super(context);
    }

    public NoTopInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTopInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // For insets of left 0, top 63, right 0 and bottom 126, the super call receives 0, 0, 0,
        // 126.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom()));
    }
}
