/*
 * Pairs a measured node with a state holder for its measure policy, which starts as null.
 * getMeasurePolicy returns the current value and throws IllegalStateException while that value is
 * null.
 */
package app.core;

public final class IntrinsicSizeHolder {

    public final MeasuredNode node;
    public final StateData measurePolicyState;

    public IntrinsicSizeHolder(MeasuredNode node) {
        this.node = node;
        this.measurePolicyState = StateFactory.createDefaultStateHolder(null);
    }

    public final SizePolicy getMeasurePolicy() {
        SizePolicy policy = (SizePolicy) this.measurePolicyState.getValue();
        if (policy != null) {
            return policy;
        }
        throw new IllegalStateException("Intrinsic size is queried but there is no measure policy in place.".toString());
    }
}
