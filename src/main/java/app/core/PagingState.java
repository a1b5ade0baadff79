/*
 * Value holding the loaded pages, an optional anchor position, the paging config and the leading
 * placeholder count. It provides field-wise equality, a summed hash and a readable string form.
 */
package app.core;

import java.util.List;

public final class PagingState<Key, Value> {
    public final Integer anchorPosition;
    public final PagingConfig config;
    public final int leadingPlaceholderCount;
    public final List<Page.Result.Loaded<Key, Value>> pages;

    public PagingState(List<Page.Result.Loaded<Key, Value>> list, Integer num, PagingConfig pagingConfig, int i) {
        this.pages = list;
        this.anchorPosition = num;
        this.config = pagingConfig;
        this.leadingPlaceholderCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a PagingState, including null, is unequal.
        if (obj instanceof PagingState) {
            PagingState pagingState = (PagingState) obj;
            return RandomAccessListIterator.areEqual(this.pages, pagingState.pages) && RandomAccessListIterator.areEqual(this.anchorPosition, pagingState.anchorPosition) && RandomAccessListIterator.areEqual(this.config, pagingState.config) && this.leadingPlaceholderCount == pagingState.leadingPlaceholderCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is a plain sum: a pages hash of 10, anchor 5, config hash 3 and count 2 give
        // 20. A null anchor adds 0. Pages and config must be non-null because their hashCode is
        // called directly.
        int hashCode = this.pages.hashCode();
        Integer num = this.anchorPosition;
        return this.config.hashCode() + hashCode + (num != null ? num.hashCode() : 0) + this.leadingPlaceholderCount;
    }

    @Override
    public final String toString() {
        StringBuilder b = StringBuilderFactory.newBuilder("PagingState(pages=");
        b.append(this.pages);
        b.append(", anchorPosition=");
        b.append(this.anchorPosition);
        b.append(", config=");
        b.append(this.config);
        b.append(", leadingPlaceholderCount=");
        return StringBuilders.appendAndClose(b, this.leadingPlaceholderCount, ')');
    }
}
