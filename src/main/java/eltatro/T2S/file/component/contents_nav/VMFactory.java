/*
 * Builds the contents sheet's VM from the page source of the nearest ancestor fragment that
 * implements PageSourceProvider.Callback.
 */
package eltatro.T2S.file.component.contents_nav;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.PageSourceProvider;

public final class VMFactory implements ViewModelProvider.Factory {
    public final ContentsNavSheetFragment fragment;

    public VMFactory(ContentsNavSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // nearest ancestor fragment that provides the contents tree
        Fragment host = fragment.getParentFragment();
        // Walks up the parent fragments of the sheet; an ancestor must implement the callback, as
        // the cast below uses whatever fragment the walk stops on.
        while (host != null && !(host instanceof PageSourceProvider.Callback)) {
            host = host.getParentFragment();
        }
        return (T) new ContentsNavSheetFragment.VM<>(((PageSourceProvider.Callback<?>) host).getPagedListSource());
    }
}
