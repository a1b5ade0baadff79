package app.core;

import java.util.ArrayList;

/**
 * Storage contract for tab entries.
 */
public abstract class EntryStore {
    public abstract ArrayList getAll();

    public abstract long getDuration(TabEntity tabEntity);

    public abstract void register(TabEntity tabEntity);

    public abstract void remove(TabEntity tabEntity);
}
