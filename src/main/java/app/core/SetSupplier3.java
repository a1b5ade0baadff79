/*
 * Supplies a value chosen by kind: any nonzero kind returns a Holder's value, kind 0 a new set
 * holding a name in lower case.
 */
package app.core;

import java.util.HashSet;
import java.util.Locale;

public final class SetSupplier3 implements Provider2 {
    public final int kind;
    public final Object source;

    public SetSupplier3(int i, Object provider) {
        this.kind = i;
        this.source = provider;
    }


    @Override
    public final Object get() {

        if( kind != 0 ) {

            return  ((Holder) source).value;


        } else {
            NameHolder local = (NameHolder) source;
            // getClass throws on a null holder before the set is built; Locale.ROOT keeps
            // lowercasing the same on every device, so "Name" always gives {"name"}.
            local.getClass();
            HashSet<String> set = new HashSet<>();
            set.add(local.name.toLowerCase(Locale.ROOT));
            return set;
        }
    }
}
