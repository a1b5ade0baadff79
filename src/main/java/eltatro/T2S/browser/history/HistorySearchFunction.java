package eltatro.T2S.browser.history;

import androidx.paging.PagingSource;

import app.core.HistoryEntry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Paging source of the history rows matching a search query.
 */
public final class HistorySearchFunction extends Lambda<PagingSource<Integer, HistoryEntry>> implements Function0<PagingSource<Integer, HistoryEntry>> {
    public final String query;
    public final HistoryVMImpl vm;

    public HistorySearchFunction(String query, HistoryVMImpl vm) {
        super(0);
        this.query = query;
        this.vm = vm;
    }

    @Override
    public final PagingSource<Integer, HistoryEntry> invoke() {
        // Spaces and '*' become LIKE wildcards, '?' matches a single character.
        String indefinite = query.replace(' ', '%').replace('*', '%').replace('?', '_');
        // Example: query "foo bar" gives "%foo%bar%", matching any stored text containing "foo"
        // followed later by "bar".
        String textPattern = "%" + indefinite + '%';
        // Second pattern anchors the same words after an http or https scheme, so URLs whose host
        // or path hold the query also match.
        String urlPattern = "http%://%" + indefinite + '%';
        return vm.getRepository().loadPage(textPattern, urlPattern);
    }
}
