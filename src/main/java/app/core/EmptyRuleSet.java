/*
 * A rule set that includes and excludes nothing. Both lookups return the immutable empty set for
 * any target, on top of the shared empty lifecycle value.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class EmptyRuleSet extends RuleSetBase {
    public EmptyRuleSet() {
        super(LifecycleUtils.EMPTY, null);
    }

    @Override
    public final Set includedFor(RuleTarget target) {
        return Collections.emptySet();
    }

    @Override
    public final Set excludedFor(RuleTarget target) {
        return Collections.emptySet();
    }
}
