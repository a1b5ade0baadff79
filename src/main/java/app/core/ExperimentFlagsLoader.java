/*
 * Builds ExperimentFlags by mapping each name in a stored comma-separated list to
 * FeatureChecker.isAvailable. The map stays empty when the list is null or empty, or when the
 * device SDK is below the stored minimum.
 */
package app.core;

import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ExperimentFlagsLoader implements Callable {
    public static final ExperimentFlagsLoader INSTANCE = new ExperimentFlagsLoader();

    @Override
    public final Object call() {
        HashMap flags = new HashMap();
        String names = (String)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.EXPERIMENT_NAMES);
        if(names != null && !names.isEmpty() && Build.VERSION.SDK_INT >= ((Integer)SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.MIN_SDK_VERSION)).intValue()) {
            // A limit of -1 keeps empty entries, so "a,,b" also yields an empty name.
            for(String name : names.split(",", -1)) {
                flags.put(name, FeatureChecker.isAvailable(name));
            }
        }

        return new ExperimentFlags(flags);
    }
}
