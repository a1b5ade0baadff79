/*
 * Zero-argument Kotlin lambda that scans the pager's pages held in its scope and picks one against
 * the scope's per-page index limit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageFinder extends Lambda implements Function0 {
    public final PageFinderScope scope;

    public PageFinder(PageFinderScope scope) {
        super(0);
        this.scope = scope;
    }

    // Returns the last mapped page whose index is within the scope's limit
    @Override
    public final Object invoke() {
        Iterable pages = this.scope.pagerState.getPager().getPages();
        Function1 filter = PageFilters.FILTER;
        PageFinderScope scope = this.scope;
        Object last = null;
        // The loop never stops early, so a later match overwrites an earlier one. For mapped
        // indices 0, 1, 2, 5 with limit 3, the result is the page with index 2. With no pages or
        // no match, the result is null.
        for (Object item : pages) {
            Object mapped = filter.invoke(item);
            // Each filter result is cast to Page, and a result of any other type throws
            // ClassCastException.
            Page page = (Page) mapped;
            boolean withinLimit = page.getIndex() <= ((Number) scope.limits.getLimit(scope, page)).intValue();
            if (withinLimit) {
                last = mapped;
            }
        }
        return (Page) last;
    }
}
