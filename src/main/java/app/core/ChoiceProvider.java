/*
 * Provider that chooses between two xn9 providers by an int read from a third, vx8-typed provider,
 * and returns only the chosen one's value.
 */
package app.core;

import app.core.pza;
import app.core.vx8;
import app.core.xn9;
import app.core.xza;

public final class ChoiceProvider implements pza {
    public final xza firstProvider;
    public final xza secondProvider;
    public final xza selectorProvider;

    public ChoiceProvider(xn9 first, xn9 second, xza selector) {
        this.firstProvider = first;
        this.secondProvider = second;
        this.selectorProvider = selector;
    }

    @Override
    public final Object a() {
        xza f = this.firstProvider;
        xza s = this.secondProvider;
        // Read on every call, so the choice follows the selector's current value; e.g. 1 gives
        // ordinal 0 and picks the first provider, while 2 or any other non-zero value picks the
        // second.
        int choice = ((vx8) this.selectorProvider).b().o.a;
        int ordinal = choice - 1;
        // A value of 0 ends in a NullPointerException from throw null.
        if (choice == 0) {
            throw null;
        }
        if (ordinal != 0) {
            return ((xn9) s).a();
        }
        return ((xn9) f).a();
    }
}
