package app.core;

import java.util.List;

public final class MatchGroup {
    public final int level;
    public final List<ProductDetailsInfo> items;

    /**
     * The list is stored as given and not copied.
     */
    public MatchGroup(int level, List<ProductDetailsInfo> items) {
        this.level = level;
        this.items = items;
    }
}
