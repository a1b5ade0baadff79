/*
 * Presents a pager source as an indexed collection whose element at each index is a new PageItem
 * for that page.
 */
package app.core;

public final class IndexedPageAdapter extends CollectionIterator {

    public final PagerSource pagerState;

    public IndexedPageAdapter(PagerSource pagerState) {
        super(pagerState);
        this.pagerState = pagerState;
    }

    @Override
    public final Object elementAt(int index) {
        return new PageItem(pagerState, index);
    }
}
