/*
 * Builds one value per get call, chosen by kind. Kind 0 puts a Policy from provider, tagged with
 * Tags.sharedKey, into a one-element set. Kinds 1 and 2 pair a PlayerEventAdapter or an Item2 with
 * the shared key or the item key. Any other kind pairs Tags.key with a Value taken from source.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class FlowProvider
implements Provider2 {
    public final int kind;
    public final Object source;
    public final Provider3 provider;

    public FlowProvider(Object source, Provider3 provider, int kind) {
        this.kind = kind;
        this.source = source;
        this.provider = provider;
    }

    /**
     * Uses kind 3, whose branch reads source rather than provider, so source must be a Provider3
     * that yields a Value.
     */
    public FlowProvider(Provider3 source) {
        this.kind = 3;
        this.provider = AppUtils.executorP;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    Key key = Tags.key;
                    Checks.checkNotNull(key);
                    Value value = (Value)((Provider3)this.source).get();
                    return new Pair3(key, value);
                }
                Item2 item = (Item2)this.provider.get();
                return new Tuple(item, Tags.itemKey);
            }
            PlayerEventAdapter adapter = (PlayerEventAdapter)this.provider.get();
            return new Tuple(adapter, Tags.sharedKey);
        }
        Policy policy = (Policy)this.provider.get();
        Set set = Collections.singleton(new Tuple(policy, Tags.sharedKey));
        Checks.checkNotNull(set);
        return set;
    }
}
