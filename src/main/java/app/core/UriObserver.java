/*
 * Opens the URI carried by each unhandled open-link event through an ACTION_VIEW intent.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class UriObserver extends CallbackBase {
    public final EpubFragment fragment;

    public UriObserver(ObservableState observableState, ObservableState observableState2, EpubFragment epubFragment) {
        super(observableState2);
        this.fragment = epubFragment;
    }

    @Override
    public final void k(Object o) {
        Resource resource = (Resource) o;
        if (resource.isHandled()) {
            return;
        }
        // The content must be a Uri. Because it is marked handled before the launch, a failed
        // launch is not attempted again for the same resource.
        Object b = resource.getContent();
        resource.markHandled();
        // If no app accepts the URI, the request is ignored.
        try {
            this.fragment.startActivity(new Intent("android.intent.action.VIEW", (Uri) b), null);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this URI.
        }
    }
}
