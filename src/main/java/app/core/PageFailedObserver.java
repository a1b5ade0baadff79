/*
 * Shows a Snackbar naming the page that failed to load, once for each unhandled page-failure
 * event.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import eltatro.T2S.R;

public final class PageFailedObserver extends CallbackBase {
    public final EpubFragment fragment;

    public PageFailedObserver(ObservableState observableState, ObservableState observableState2, EpubFragment epubFragment) {
        super(observableState2);
        this.fragment = epubFragment;
    }

    @Override
    public final void k(Object o) {
        Resource resource = (Resource) o;
        if (resource.isHandled()) {
            return;
        }
        Object b = resource.getContent();
        resource.markHandled();
        // The content is a zero-based page index and the message shows it one-based, so index 2
        // reads as page 3.
        int intValue = ((Number) b).intValue();
        Activity activity = this.fragment.x0();
        String string = this.fragment.F().getString(R.string.file_epub_parse_page_failed, intValue + 1);
        View findViewById = activity.findViewById(R.id.coordinator_layout);
        // Uses the coordinator layout when it exists and is a ViewGroup, otherwise the activity's
        // content view. A duration of 0 is Snackbar.LENGTH_LONG.
        ViewGroup viewGroup = findViewById instanceof ViewGroup ? (ViewGroup) findViewById : null;
        Snackbar.make(viewGroup == null ? (ViewGroup) activity.findViewById(android.R.id.content) : viewGroup, string, 0).show();
    }
}
