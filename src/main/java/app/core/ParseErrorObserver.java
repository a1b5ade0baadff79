/*
 * Opens an error dialog once for each unhandled parse-error event, using the string for pages that
 * failed to parse.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import eltatro.T2S.R;

public final class ParseErrorObserver extends CallbackBase {
    public final EpubFragment fragment;

    public ParseErrorObserver(ObservableState observableState, ObservableState observableState2, EpubFragment epubFragment) {
        super(observableState2);
        this.fragment = epubFragment;
    }

    @Override
    public final void k(Object o) {
        Resource resource = (Resource) o;
        if (resource.isHandled()) {
            return;
        }
        // Only the handled flag matters here; the content is read and discarded.
        resource.getContent();
        resource.markHandled();
        FragmentActivity activity = this.fragment.x0();
        String string = activity.getString(R.string.error);
        String string2 = activity.getString(R.string.file_epub_parse_some_page_failed);
        String string3 = activity.getString(android.R.string.ok);
        MessageDialogFragment dialog = new MessageDialogFragment();
        // Title, message and button text go in as fragment arguments, which the fragment manager
        // keeps when it recreates the dialog.
        Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putString("msg", string2);
        bundle.putString("btn", string3);
        dialog.setArguments(bundle);
        // The tag is MD_ followed by the dialog's hash code, so separately created dialogs usually
        // get different tags.
        dialog.show(activity.getSupportFragmentManager(), StringBuilderFactory.newBuilder("MD_").append(dialog.hashCode()).toString());
    }
}
