/*
 * Supplies a tagged Tuple from a provider, either on its own or inside a one-element set,
 * depending on kind.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class SetProvider implements ValueFactory {

    public final int kind;
    public final Object owner;
    public final ValueProvider provider;

    public SetProvider(Object owner, ValueProvider provider, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Any non-zero kind returns the bare Tuple of a SingleMember.
        if(kind != 0) {
            SingleMember member = (SingleMember) this.provider.get();
            return new Tuple(member, Tags.DEFAULT_TAG);
        }

        SetMember member = (SetMember) provider.get();
        // Kind 0 wraps the Tuple of a SetMember in Collections.singleton, which gives an immutable
        // one-element set.
        Set set = Collections.singleton(new Tuple(member, Tags.DEFAULT_TAG));
        Checks.checkNotNull(set);
        return set;
    }
}
