/*
 * A page-change callback for NestedScrollViewPager that keeps the LinearLayoutManager given at
 * construction in a public field; its page-selected, page-scrolled and scroll-state callbacks all
 * have empty bodies.
 */
package eltatro.android.nested_scroll_viewpager.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class PageScrollListener extends NestedScrollViewPager.OnPageChangeCallback {

	public final LinearLayoutManager layoutManager;

	public PageScrollListener(final LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public final void onPageSelected(final int position) {
		
	}

	@Override
	public final void onPageScrolled(final float positionOffsetPixels, final int position, final int pixelsOffset) {
		
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
		
	}

}
