/*
 * Decides whether a value can be stored in a saved-state Bundle. StateValue holders are unwrapped
 * recursively, and anything else is matched against a fixed list of Bundle-compatible types.
 */
package app.core;

import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;

public final class BundleValueChecker {
    public static final boolean canBeSaved(Object obj) {
        if (obj instanceof StateValue) {
            StateValue stateValue = (StateValue) obj;
            // A StateValue is accepted only with one of these three equality policies. A null
            // inner value is then accepted, and any other inner value is checked the same way.
            if (stateValue.policy() != NeverEqual.INSTANCE && stateValue.policy() != StructuralEquality.INSTANCE && stateValue.policy() != ReferentialEquality.INSTANCE) {
                return false;
            }
            Object value = stateValue.getValue();
            return value != null ? canBeSaved(value) : true;
        }
        // Lambdas are rejected even when they are Serializable.
        if ((obj instanceof LambdaMarker) && (obj instanceof Serializable)) {
            return false;
        }
        for (Class<? extends Object> cls : BundleValueChecker.bundleSafeTypes) {
            if (cls.isInstance(obj)) {
                return true;
            }
        }
        // null also ends here, since isInstance is false for null.
        return false;
    }

    public static final Class<? extends Object>[] bundleSafeTypes = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};
}
