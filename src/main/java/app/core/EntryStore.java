/*
 * Abstract store for TabEntity records: read all, insert (returning a long), update and delete.
 */
package app.core;

import java.util.List;

public abstract class EntryStore {
    public abstract List<TabEntity> getAll();

    public abstract long insert(TabEntity tabEntity);

    public abstract void update(TabEntity tabEntity);

    public abstract void delete(TabEntity tabEntity);
}
