/*
 * A View that takes up vertical space exactly as tall as the status bar height it computes; before
 * Lollipop it is GONE with a height of zero.
 */
package eltatro.T2S.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import common.UiDimens;

public class StatusBarBackGround extends View {

    private final int statusBarHeight;

    public StatusBarBackGround(Context context) {
        this(context, null);
    }

    public StatusBarBackGround(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarBackGround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.statusBarHeight = 0;
            setVisibility(GONE);
        } else {
            // In the layout editor a fixed 24 dp is turned into pixels with rounding: at density
            // 2.625, 24 × 2.625 + 0.5 = 63.5, which truncates to 63.
            this.statusBarHeight = isInEditMode()
                    ? (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f)
                    : UiDimens.getStatusBarHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec and always uses statusBarHeight, while the width
        // follows the normal default size rules.
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                statusBarHeight);
    }
}
