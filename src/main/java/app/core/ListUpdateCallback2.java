/*
 * Receives list changes as insertions and removals given by position and count, and as single
 * moves.
 */
package app.core;

public interface ListUpdateCallback2 {
	void onInserted(int position, int count);

	void onRemoved(int position, int count);

	void onMoved(int fromPosition, int toPosition);
}
