package eltatro.T2S.file.component.contents_nav;

import androidx.lifecycle.p;

import app.core.BaseFragment2;
import core.CreationArgs;
import app.core.ObservableState;
import app.core.ResourceRegistry;
import core.TreeSource;

public final class VMFactory implements p.b {
    public final ContentsNavSheetFragment fragment;

    public VMFactory(ContentsNavSheetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Walks up the parent fragments until one supplies the contents tree. If no ancestor does,
     * host is null and the cast below throws.
     */
    @Override
    public final <T extends ResourceRegistry> T a(Class<T> modelClass) {
        // nearest ancestor fragment that provides the contents tree
        BaseFragment2 host = fragment.parentFragment;
        while (host != null && !(host instanceof TreeSource.Owner)) {
            host = host.parentFragment;
        }
        ObservableState itemsState = ((TreeSource.Owner) host).getItemsState();
        return (T) new ContentsNavSheetFragment.VM<>(itemsState);
    }

    @Override
    public final ResourceRegistry b(Class modelClass, CreationArgs extras) {
        return a(modelClass);
    }
}
