/*
 * Reacts to the view model's contents-navigation event by opening the contents navigation once per
 * event, deferred until the fragment is started.
 */
package app.core;

import eltatro.T2S.file.component.contents_nav.ShowContentsNavAction;
import eltatro.android.app.FragmentExtensionsKt;

public final class ContentsNavObserver extends CallbackBase {
    public final EpubFragment fragment;

    public ContentsNavObserver(ObservableState observableState, ObservableState observableState2, EpubFragment epubFragment) {
        super(observableState2);
        this.fragment = epubFragment;
    }

    @Override
    public final void k(Object o) {
        Resource resource = (Resource) o;
        // The resource is marked handled before acting, so a second delivery of the same resource
        // returns here. The content value itself is read and ignored.
        if (resource.isHandled()) {
            return;
        }
        resource.getContent();
        resource.markHandled();
        EpubFragment epubFragment = this.fragment;
        FragmentExtensionsKt.runWhenStarted(epubFragment, new ShowContentsNavAction(epubFragment));
    }
}
