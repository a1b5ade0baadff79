/*
 * Holds a DEFAULT_FLAGS constant that is set to zero when the class initializes.
 */
package app.core;

import android.util.SparseArray;

public final class SparseArrayHolder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new SparseArray<>();
    }
}
