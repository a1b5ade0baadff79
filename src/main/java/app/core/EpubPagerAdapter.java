/*
 * Feeds each page URL of an EPUB manifest into a RecyclerView, with one web-view controller per
 * page holder. Binding resets the reused controller and loads either the page URL or, once, a
 * pending restore string for that position. The adapter tracks which controllers are bound, so
 * other code can reach them.
 */
package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.file.epub.EpubFileVM;
import eltatro.T2S.file.epub.view.EpubWebViewController;

import java.util.ArrayList;

public final class EpubPagerAdapter extends RecyclerView.Adapter {
    /**
     * A position plus a load string for one upcoming bind; it is cleared when used.
     */
    public TwoValuePair<Integer, String> pendingRestore;
    public final EpubFileVM viewModel;
    public final EpubBook book;
    public final LifecycleOwnerProvider lifecycleOwner;
    public final ArrayList pageUrls;
    public final ItemSet<EpubWebViewController> activeControllers;

    public EpubPagerAdapter(EpubFileVM epubFileVM, EpubBook epubBook, LifecycleOwnerProvider lifecycleOwner) {
        this.viewModel = epubFileVM;
        this.book = epubBook;
        this.lifecycleOwner = lifecycleOwner;
        this.pageUrls = epubBook.manifest.pageUrls;
        this.activeControllers = new ItemSet<>();
    }

    @Override
    public final int getItemCount() {
        return this.pageUrls.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        EpubWebViewController controller = (EpubWebViewController) holder;
        TwoValuePair<Integer, String> pending = this.pendingRestore;
        // Example: pendingRestore (3, s) makes the next bind of position 3 load s, and later binds
        // of 3 load pageUrls[3].
        if (pending == null || ((Number) pending.first).intValue() != position) {
            str = (String) this.pageUrls.get(position);
        } else {
            this.pendingRestore = null;
            str = pending.second;
        }
        // Holders are reused, so queued actions and the destroyed flag left from an earlier page
        // are cleared before loading.
        controller.pendingActions.clear();
        controller.lastKnownIndex = position;
        controller.destroyed = false;
        controller.setLoading(false);
        controller.webView.loadUrl(str);
        this.activeControllers.add(controller);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpubWebViewController(this.viewModel, this.book, this.lifecycleOwner, parent);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.activeControllers.remove((EpubWebViewController) holder);
    }
}
