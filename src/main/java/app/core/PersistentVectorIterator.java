/*
 * The nodes array caches the chain of arrays from the root in slot 0 down to the leaf holding the
 * current index in slot depth-1. next and previous move index by one and use loadPath to reload
 * only the lower levels whose 5-bit digit rolled over. When atStart is set the cursor sits at
 * size, and the cached path points to the last element.
 */
package app.core;

import java.util.NoSuchElementException;

/**
 * List iterator over the leaves of a trie whose nodes hold 32 entries each.
 */
public final class PersistentVectorIterator<E> extends IndexedListIterator<E> {
	
	public Object[] nodes;
	public int depth;
	public boolean atStart;
	
	public PersistentVectorIterator(final Object[] root, final int index, final int size, final int depth) {
		super(index, size);
		
		this.depth = depth;
		this.nodes = new Object[this.depth];
		this.atStart = index == size;
		
		this.nodes[0] = root;
		// When index equals size there is no element there, so the path to index-1 is loaded
		// instead.
		loadPath(index - (atStart ? 1 : 0), 1);
	}
	
	public final E current() {
		// index & 31 is the slot inside the leaf, so index 70 gives slot 6.
		return (E) ((Object[]) this.nodes[this.depth - 1])[index & 31];
	}
	
	// Fills the nodes from startFrom down with the path to the given index.
	public final void loadPath(int index, int startFrom) {
		final int path;
		// Shift starts at 5 times the number of levels to fill and drops by 5 per level; with
		// depth 3, filling from level 1 uses index>>10 and then index>>5.
		for(int shift = (path = this.depth - startFrom) * 5; startFrom < this.depth; ++startFrom) {
			this.nodes[startFrom] = ((Object[])this.nodes[startFrom - 1])[index >> shift & 31];
			shift -= 5;
		}
	}
	
	@Override
	public E next() {
		if(!this.hasNext()) {
			throw new NoSuchElementException();
		} else {
			E element = this.current();
			++index;
			int shift;
			int currentIndex;
			if(index == size) {
				// At size the path stays on the last element, so previous can return it without
				// reloading.
				this.atStart = true;
			} else {
				currentIndex = index;
				
				// Counts the low 5-bit digits that wrapped to zero. Index 32 gives shift 5, so
				// only the leaf is reloaded, while index 33 gives 0 and the leaf is kept.
				for(shift = 0; (currentIndex >> shift & 31) == 0; shift += 5) {
					;
				}
				
				if(shift > 0) {
					int path = this.depth - 1 - shift / 5;
					this.loadPath(index, path + 1);
				}
			}
			
			return element;
		}
	}
	
	@Override
	public E previous() {
		if(!this.hasPrevious()) {
			throw new NoSuchElementException();
		} else {
			--this.index;
			int shift;
			int currentIndex;
			if(this.atStart) {
				// Coming back from size, the cached path already points at index size-1.
				this.atStart = false;
				return this.current();
			} else {
				// Counts the low digits equal to 31; stepping from 32 to 31 gives shift 5, so the
				// leaf is reloaded.
				for(shift = 0; (this.index >> shift & 31) == 31; shift += 5) {
					;
				}
				
				if(shift > 0) {
					currentIndex = this.index;
					int path = this.depth - 1 - shift / 5;
					this.loadPath(currentIndex, path + 1);
				}
				
				return this.current();
			}
		}
	}
}
