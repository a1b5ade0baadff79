package eltatro.T2S.browser.history;

import app.core.Func0;
import app.core.LambdaBase;

public final class HistorySearchFunction extends LambdaBase implements Func0 {
    public final String query;
    public final HistoryVMImpl vm;

    public HistorySearchFunction(String query, HistoryVMImpl vm) {
        super(0);
        this.query = query;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        // Spaces and '*' become LIKE wildcards, '?' matches a single character.
        String indefinite = query.replace(' ', '%').replace('*', '%').replace('?', '_');
        // Example: query "foo bar" gives "%foo%bar%", matching any stored text containing "foo"
        // followed later by "bar".
        String str = "%" + indefinite + '%';
        // Second pattern anchors the same words after an http or https scheme, so URLs whose host
        // or path hold the query also match.
        String str2 = "http%://%" + indefinite + '%';
        return vm.dao.search(str, str2);
    }
}
