/*
 * Mutable serializable holder for a long whose string form is just the decimal number.
 */
package app.core;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
