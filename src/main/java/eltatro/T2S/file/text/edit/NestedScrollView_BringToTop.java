package eltatro.T2S.file.text.edit;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that, while bringingPointIntoView is set, scrolls a requested rect to the top
 * instead of by the least distance.
 */
public class NestedScrollView_BringToTop extends NestedScrollView {
	public boolean bringingPointIntoView = false;

	public NestedScrollView_BringToTop(Context context) {
		super(context);
	}

	public NestedScrollView_BringToTop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedScrollView_BringToTop(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		if (!bringingPointIntoView)
		{
			return super.computeScrollDeltaToGetChildRectOnScreen(rect);
		}

		if (getChildCount() == 0) return 0;

		int height = getHeight();
		int screenTop = getScrollY();
		int screenBottom = screenTop + height;

		int fadingEdge = getVerticalFadingEdgeLength();

		// leave room for top fading edge as long as rect isn't at very top
		if (rect.top > 0) {
			screenTop += fadingEdge;
		}

		// leave room for bottom fading edge as long as rect isn't at very
		// bottom
		View child = getChildAt(0);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
		if (rect.bottom < child.getHeight() + lp.topMargin + lp.bottomMargin) {
			screenBottom -= fadingEdge;
		}

		int scrollYDelta = 0;

		// A rect taller than the viewport is aligned by its bottom, since its top and bottom
		// cannot both be shown.
		if (rect.height() > height) {
			// just enough to get screen size chunk on
			scrollYDelta -= screenBottom - rect.bottom;
		} else {
			// align the top of the rect with the top of the screen
			scrollYDelta -= screenTop - rect.top;
		}

		// never scroll above the content start
		scrollYDelta = Math.max(scrollYDelta, -getScrollY());
		
		// leave 24dp of extra room above the rect
		return scrollYDelta - (int) (24F * getResources().getDisplayMetrics().density + 0.5f);
    }
}
