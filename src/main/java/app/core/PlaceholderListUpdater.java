/*
 * Turns list updates computed over stored items into updates for a list padded with leading and
 * trailing placeholders. Each position is shifted by offset, the current number of leading
 * placeholders. Inserts at either end first fill placeholders, reported as onChanged with
 * PLACEHOLDER_TO_ITEM. Removals at either end turn items back into placeholders until the new
 * list's placeholder counts are reached. prependState and appendState start at 1, then become 3
 * after filling and 2 after emptying. A side that has gone one way is not converted the other way
 * afterwards.
 */
package app.core;

public final class PlaceholderListUpdater<T> implements ListUpdateCallback {
	
	public final IndexedCollection<T> oldList;
	public final IndexedCollection<T> newList;
	public final ListUpdateCallback callback;
	/**
	 * offset counts the leading placeholders, lastIndex the trailing placeholders still left, and
	 * capacity the stored items currently tracked.
	 */
	public int offset;
	public int capacity;
	public int lastIndex;
	public int prependState;
	public int appendState;
	
	public PlaceholderListUpdater(final IndexedCollection<T> oldList, final IndexedCollection<T> newList, final ListUpdateCallback callback) {
		this.oldList = oldList;
		this.newList = newList;
		this.callback = callback;
		this.offset = oldList.leadingCount();
		this.lastIndex = oldList.trailingCount();
		this.capacity = oldList.storageCount();
		this.prependState = 1;
		this.appendState = 1;
	}
	
	@Override
	public final void onInserted(final int index, final int count) {
		
		final PlaceholderChange any = PlaceholderChange.PLACEHOLDER_TO_ITEM;
		// An insert at or past the end of the stored items counts as an append.
		final boolean b = index >= this.capacity && this.appendState != 2;
		// This local serves only as a flag: 1 once one of the end cases has handled the call.
		int capacity = 0;
		if (b) {
			// Example with offset 2, capacity 10 and lastIndex 3: inserting 5 at index 10 gives
			// onChanged(12, 3), then onInserted(15, 2), and lastIndex drops to 0.
			final int min = Math.min(count, this.lastIndex);
			if (min > 0) {
				this.appendState = 3;
				this.callback.onChanged(index + this.offset, min, any);
				this.lastIndex -= min;
			}
			final int n = count - min;
			if (n > 0) {
				this.callback.onInserted(index + min + this.offset, n);
			}
			capacity = 1;
		}
		if (capacity == 0) {
			if (index <= 0 && this.prependState != 2) {
				final int min2 = Math.min(count, this.offset);
				if (min2 > 0) {
					this.prependState = 3;
					// Leading placeholders sit just before offset. Example: with offset 4,
					// inserting 2 at index 0 changes positions 2 and 3 into items, and offset
					// drops to 2.
					this.callback.onChanged(0 - min2 + this.offset, min2, any);
					this.offset -= min2;
				}
				capacity = count - min2;
				if (capacity > 0) {
					this.callback.onInserted(0 + this.offset, capacity);
				}
				capacity = 1;
			}
			if (capacity == 0) {
				this.callback.onInserted(index + this.offset, count);
			}
		}
		this.capacity = this.capacity + count;
	}
	
	@Override
	public final void onRemoved(final int index, final int count) {
		
		final PlaceholderChange any = PlaceholderChange.ITEM_TO_PLACEHOLDER;
		final boolean b = index + count >= this.capacity && this.appendState != 3;
		int capacity = 0;
		if (b) {
			// Only enough removed items become placeholders to make up the new list's trailing
			// count beyond what is left. A negative gap is clamped to 0, so the whole removal is
			// reported as onRemoved.
			int min = Math.min(this.newList.trailingCount() - this.lastIndex, count);
			if (min < 0) {
				min = 0;
			}
			final int n = count - min;
			if (min > 0) {
				this.appendState = 2;
				this.callback.onChanged(index + this.offset, min, any);
				this.lastIndex += min;
			}
			// The placeholders take the first min positions of the range, so the real removals
			// begin after them.
			if (n > 0) this.callback.onRemoved(index + min + this.offset, n);
			capacity = 1;
		}
		if (capacity == 0) {
			if (index <= 0 && this.prependState != 3) {
				int min2 = Math.min(this.newList.leadingCount() - this.offset, count);
				if (min2 < 0) {
					min2 = 0;
				}
				final int n2 = count - min2;
				// Removal comes first, so the min2 items kept as placeholders then start at
				// offset. Raising offset afterwards counts them as leading placeholders.
				if (n2 > 0) this.callback.onRemoved(0 + this.offset, n2);
				if (min2 > 0) {
					this.prependState = 2;
					this.callback.onChanged(0 + this.offset, min2, any);
					this.offset += min2;
				}
				capacity = 1;
			}
			if (capacity == 0) {
				this.callback.onRemoved(index + this.offset, count);
			}
		}
		this.capacity -= count;
	}
	
	@Override
	public final void onMoved(final int n, final int n2) {
		// Moves and in-place changes never touch placeholders, so only the offset shift applies.
		this.callback.onMoved(n + this.offset, n2 + this.offset);
	}
	
	@Override
	public final void onChanged(final int n, final int n2, final Object o) {
		this.callback.onChanged(n + this.offset, n2, o);
	}
}
