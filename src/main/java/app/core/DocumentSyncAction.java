/*
 * Toggles reading of the document shown in the PDF view model. An open player is stopped.
 * Otherwise, with a page state present, a selection state may be emitted when the reader is past
 * the first third. The player then resumes if it already holds this document, and opens it as
 * "file:pdf" if not. Without a page state nothing happens.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DocumentSyncAction extends Lambda implements Function0 {
    public final DocumentHost host;

    public DocumentSyncAction(DocumentHost h) {
        super(0);
        host = h;
    }

    @Override
    public Object invoke() {
        Player player = host.viewModel.fileControl;
        if (player.isOpen()) {
            player.stop();
            return UnitValue.INSTANCE;
        }
        PdfPageState loadState = host.viewModel.pageState.getValue();
        if (loadState != null) {
            Integer curPage = loadState.pageRequests.getValue();
            // Integer division sets the threshold: with 30 pages it is 10, so page 11 emits a
            // SelectionState and page 10 does not.
            if (curPage != null && curPage > loadState.pageCount / 3) {
                ArrayUtils.emitWrapped(host.viewModel.actions, new PdfViewModel.LoadState.SelectionState(loadState.pageCount, curPage));
            }
            Document stateProviderTmp = loadState.stateProvider;
            MediaItem item = player.current();
            // A RangeScanner is unwrapped so the comparison below sees the document it reads from.
            if (item instanceof TextScanner.RangeScanner) {
                item = ((TextScanner.RangeScanner) item).source;
            }
            // Reference identity decides between resuming the same document and opening it again.
            if (item == stateProviderTmp) {
                player.play();
            } else {
                // Calling getClass on a null document throws a NullPointerException here, before
                // open is reached.
                stateProviderTmp.getClass();
                player.open(stateProviderTmp, "file:pdf");
            }
        }
        return UnitValue.INSTANCE;
    }
}
