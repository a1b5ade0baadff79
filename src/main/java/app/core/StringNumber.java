/*
 * Number backed by its decimal text, which is parsed again on every conversion. Equality and hash
 * use the text, so "1.0" and "1" are not equal.
 */
package app.core;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringNumber)) {
            return false;
        }
        String str = this.value;
        String str2 = ((StringNumber) obj).value;
        return str == str2 || str.equals(str2);
    }

    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final int intValue() {
        // Falls back step by step: "3000000000" fails parseInt, parses as a long and truncates to
        // -1294967296; "1.5" fails both integer parses and BigDecimal gives 1. Text that is not a
        // number at all throws NumberFormatException from BigDecimal.
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused) {
                return new BigDecimal(this.value).intValue();
            }
        }
    }

    public final long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            // Reached for decimals or values outside the long range; BigDecimal drops the
            // fraction, so "2.9" gives 2.
            return new BigDecimal(this.value).longValue();
        }
    }

    public final String toString() {
        return this.value;
    }
}
