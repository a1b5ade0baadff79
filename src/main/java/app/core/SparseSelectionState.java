/*
 * Base holder of int-keyed state: a raw SparseArray of holders, a SparseBooleanArray of checked
 * flags and a settable callback.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public abstract class SparseSelectionState {
    public SelectionCallback callback;
    public final SparseArray holders = new SparseArray<>();
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();
}
