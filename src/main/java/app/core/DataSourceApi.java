package app.core;

import java.util.Date;

public interface DataSourceApi {
    /**
     * Suspending call; the result comes back as an Outcome through the continuation.
     */
    Object fetchItems(String primaryKey, String secondaryKey, Date date, ContinuationHandle<? super Outcome<? extends DataItem>> continuation);

    Object refresh(ContinuationHandle<? super Outcome<UnitValue>> continuation);

    PageSource<Integer, DataItem> loadPage(String primaryKey, String secondaryKey);

    PageSource<Integer, DataItem> pagingSource();
}
