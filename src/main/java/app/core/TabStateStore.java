/*
 * An abstract contract for saved tab states, keyed by tab id; TabStateDao implements it, and its
 * getById returns null when no row matches.
 */
package app.core;

/**
 * Store of saved web view states, one row per tab.
 */
public abstract class TabStateStore {
    public abstract long insert(TabState tabState);

    public abstract void update(TabState tabState);

    public abstract TabState getById(long id);

    public abstract void delete(long id);
}
