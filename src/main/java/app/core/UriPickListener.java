/*
 * Receives a picked Uri for a TextFileFragment and opens it by launching OpenUriTask in the file
 * model's scope.
 */
package app.core;

import android.net.Uri;

import eltatro.T2S.file.text.TextFileModel;
import eltatro.android.swiperefreshlayout.SwipeRefreshLayout;

public final class UriPickListener implements SwipeRefreshLayout.OnRefreshListener, ResultCallback9 {
    public final Object target;

    public UriPickListener(Object object) {
        target = object;
    }

    @Override
    public final void onResult(Object object) {
        TextFileFragment fragment = (TextFileFragment) target;
        Uri uri = (Uri) object;
        int noFlags = TextFileFragment.NO_FLAGS;
        // A null result starts nothing.
        if (uri != null) {
            // The cast to UriFileModel below requires the fragment's model to be one.
            TextFileModel model = fragment.getFileModel();
            Scopes.from(model.scope()).launch(new OpenUriTask((UriFileModel) model, uri, null));
        }
    }
}
