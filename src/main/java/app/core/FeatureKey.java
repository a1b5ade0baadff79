/*
 * Value object pairing an API key with a feature so the pair can be compared or used as a map key;
 * equality, hash and text form all use exactly these two fields.
 */
package app.core;

import java.util.Arrays;

/** Pairs an API key with a feature. */
public final class FeatureKey {
    public final ApiKey<?> key;

    public final Feature feature;

    public FeatureKey(ApiKey<?> key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override public final boolean equals(Object object) {
        if (object != null && object instanceof FeatureKey) {
            FeatureKey fk = (FeatureKey) object;
            return ObjectHelper.equal(key, fk.key) && ObjectHelper.equal(feature, fk.feature);
        }
        return false;
    }

    @Override public final int hashCode() {
        // Arrays.hashCode over both fields keeps the hash consistent with equals and tolerates
        // null fields.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override public final String toString() {
        ObjectHelper.ToStringHelper helper = new ObjectHelper.ToStringHelper(this);
        helper.addValue(key, "key");
        helper.addValue(feature, "feature");
        return helper.toString();
    }
}
