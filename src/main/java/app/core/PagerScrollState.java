/*
 * Adapts a lazy-list state to AnimatedScrollTarget, answering page count, current index, item
 * offsets and scroll distances from its layout info. getViewportWidth returns the first visible
 * item's index and getViewportHeight that item's scroll offset, and calculateScrollOffset builds
 * on both.
 */
package app.core;

import java.util.List;

public final class PagerScrollState implements AnimatedScrollTarget {
    public final ChangeTextSource pagerState;

    public PagerScrollState(ChangeTextSource changeTextSource) {
        this.pagerState = changeTextSource;
    }

    @Override
    public final int getPageCount() {
        return this.pagerState.getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public final int getCurrentIndex() {
        Box box = ListUtil.firstOrNull(this.pagerState.getLayoutInfo().getVisibleItemsInfo());
        // With no visible items, the current index falls back to 0.
        return box != null ? box.getIndex() : 0;
    }

    @Override
    public final float calculateScrollOffset(int index, int offset) {
        List<Box> visibleItems = this.pagerState.getLayoutInfo().getVisibleItemsInfo();
        int size = visibleItems.size();
        int totalSize = 0;
        for (int i = 0; i < size; i++) {
            totalSize += visibleItems.get(i).getSize();
        }
        // Uses the average size of the visible items; with no visible items this integer division
        // throws ArithmeticException.
        int averageSize = totalSize / visibleItems.size();
        // With sizes 100, 100 and 100, first visible index 2 at scroll offset 30, and target 5
        // with offset 0: (5 - 2) * 100 + 0 - 30 = 270.
        return (float) ((index - getViewportWidth()) * averageSize) + offset - getViewportHeight();
    }

    public final Object animateScroll(ScrollBlock block, SuspendContinuation continuation) {
        Object result = ComposeRuntimeCalls.scroll(this.pagerState, block, continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other result
        // completes with UnitValue.INSTANCE.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void scrollTo(int index, int offset) {
        this.pagerState.scrollToItem(index, offset);
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final int getViewportHeight() {
        return this.pagerState.getFirstVisibleItemScrollOffset();
    }

    @Override
    public final int getViewportWidth() {
        return this.pagerState.getFirstVisibleItemIndex();
    }

    @Override
    public final ColorSource getDensity() {
        return (ColorSource) this.pagerState.densityState.getValue();
    }

    @Override
    public final Integer getOffsetForIndex(int index) {
        List<Box> visibleItems = this.pagerState.getLayoutInfo().getVisibleItemsInfo();
        Object box = null;
        int size = visibleItems.size();
        int i = 0;
        // Linear search for the first visible item with the given index; the method returns null
        // when that item is not visible.
        while (true) {
            if (i >= size) {
                break;
            }
            Object next = visibleItems.get(i);
            if (((Box) next).getIndex() == index) {
                box = next;
                break;
            }
            i++;
        }
        Box found = (Box) box;
        if (found != null) {
            return Integer.valueOf(found.getOffset());
        }
        return null;
    }
}
