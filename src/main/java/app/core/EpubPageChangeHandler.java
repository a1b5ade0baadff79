/*
 * Reacts to chapter-navigation events for the EPUB reader, and each Resource acts at most once.
 * Its ChapterTarget moves the NestedScrollViewPager to the chapter and marks every web view
 * controller as not loaded. If the target carries an anchor that differs from the chapter's spine
 * href, the anchor is loaded in the controller showing that chapter, or kept in the adapter's
 * pendingAnchor. The pager, the adapter's controllers and the host's view model are shared with
 * the fragment.
 */
package app.core;

import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.T2S.file.epub.view.EpubWebViewController;
import eltatro.android.nested_scroll_viewpager.widget.NestedScrollViewPager;

public final class EpubPageChangeHandler extends CallbackBase {
    public final EpubFragment host;
    public final EpubBook tocModel;
    public final NestedScrollViewPager pager;
    public final EpubPagerAdapter webState;

    public EpubPageChangeHandler(ObservableState viewModel, ObservableState nonNullSignal, EpubFragment host, EpubBook tocModel, NestedScrollViewPager pager, EpubPagerAdapter webState) {
        super(nonNullSignal);
        this.host = host;
        this.tocModel = tocModel;
        this.pager = pager;
        this.webState = webState;
    }

    @Override
    public void onData(Object data) {
        Resource resource = (Resource) data;
        // The Resource is marked consumed right after it is read, so a second delivery of the same
        // Resource does nothing.
        if (!resource.isConsumed()) {
            Object content = resource.getValue();
            resource.markConsumed();
            EpubFileVM.ChapterTarget value = (EpubFileVM.ChapterTarget) content;
            int chapterIndex = value.chapterIndex;
            String anchor = value.anchor;
            int currentItem = pager.getCurrentItem();
            if (currentItem != chapterIndex) {
                // Only a neighbouring page is scrolled to smoothly.
                boolean smoothScroll = Math.abs(currentItem - chapterIndex) == 1;
                // For example, from item 4 a target of 5 animates, while a target of 9 jumps
                // straight there.
                pager.scrollToPage(chapterIndex, smoothScroll);
                for (EpubWebViewController controller : webState.controllers) {
                    controller.loaded = false;
                }
                // Only jumps post pageJumpEvent to the host's view model; neighbour scrolls do
                // not.
                if (!smoothScroll) {
                    StateUtils.post(host.getViewModel().pageJumpEvent, Signal.INSTANCE);
                }
            }
            // An anchor equal to the chapter's own spine href needs no further load, because the
            // scroll already shows that chapter.
            if (anchor != null && !ErrorUtils.equalsNullSafe(tocModel.spine.hrefs.get(chapterIndex), anchor)) {
                // The anchor is used only when it begins with the chapter's href in the adapter's
                // book, which means it points inside that chapter.
                if (anchor.startsWith((String) webState.book.spine.hrefs.get(chapterIndex))) {
                    for (EpubWebViewController controller : webState.controllers) {
                        if (controller.chapter == chapterIndex) {
                            // Queued actions are cleared and readiness is reset before loadUrl, so
                            // work queued for the earlier content does not run against the new
                            // URL; the method then stops at the first matching controller.
                            controller.pendingActions.clear();
                            controller.chapter = chapterIndex;
                            controller.loaded = false;
                            controller.setReady(false);
                            controller.webView.loadUrl(anchor);
                            return;
                        }
                    }
                    // No page for this chapter yet; the anchor is loaded once one exists.
                    webState.pendingAnchor = new ValuePair<>(chapterIndex, anchor);
                    return;
                }
                new IllegalArgumentException();
            }
        }
    }
}
