/*
 * Reacts to one-shot selection events for the EPUB viewer. Each unconsumed Resource is consumed,
 * and the pager moves to the selection's spine page. If a web view controller already exists for
 * that page, a SelectionRestoreTask with the start and end paths and offsets is queued through
 * whenReady.
 */
package app.core;

import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.T2S.file.epub.view.EpubWebViewController;
import eltatro.android.nested_scroll_viewpager.widget.NestedScrollViewPager;

public final class EpubPageChangeHandler2 extends CallbackBase {
    public final NestedScrollViewPager pager;
    public final EpubFragment.ControllerHolder viewerCallback;

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // An already consumed resource is skipped. peek followed by consume reads the content and
        // then marks the event as handled.
        if (!resource.isConsumed()) {
            Object content = resource.peek();
            resource.consume();
            EpubFileVM.SelectionState selectionState = (EpubFileVM.SelectionState) content;
            // The page is selected before looking up the controller, so the jump happens even when
            // the selection cannot be restored.
            this.pager.selectPage(selectionState.selection.spineIndex, true);
            EpubWebViewController controller = this.viewerCallback.findController(selectionState.selection.spineIndex);
            // When no controller exists for that spine index, only the page change takes effect.
            if (controller != null) {
                EpubSelection selection = selectionState.selection;
                String startPath = selection.startPath;
                int startOffset = selection.startOffset;
                String endPath = selection.endPath;
                int endOffset = selection.endOffset;
                controller.whenReady(new SelectionRestoreTask(controller, startPath, startOffset, endPath, endOffset));
            }
        }
    }

    public EpubPageChangeHandler2(ObserverOwner owner, ObserverOwner observerOwner, NestedScrollViewPager nestedScrollViewPager, EpubFragment.ControllerHolder controllerHolder) {
        super(observerOwner);
        this.pager = nestedScrollViewPager;
        this.viewerCallback = controllerHolder;
    }
}
