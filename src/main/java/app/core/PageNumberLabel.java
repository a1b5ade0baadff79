/*
 * Builds a localized page label from a zero-based page index.
 */
package app.core;

import android.content.Context;

import eltatro.T2S.R;

public final class PageNumberLabel implements LabelSource {

    public final int pageIndex;

    public PageNumberLabel(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public final String resolve(Context context) {
        // Converts to one-based numbering, so index 0 shows as page 1.
        int page = pageIndex + 1;
        return context.getString(R.string.file_page_number, (Object) page);
    }
}
