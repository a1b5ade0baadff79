/*
 * Base for merging a list of inputs into one WorkManager Data. Loading the class calls
 * LogFactory.init with the "InputMerger" tag.
 */
package app.core;

import androidx.work.Data;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final int TAG;

    static {
        TAG = 0;
        LogFactory.init("InputMerger");
    }

    public abstract Data merge(ArrayList arrayList);
}
