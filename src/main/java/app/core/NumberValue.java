/*
 * Script number value that wraps a Double and stores null as NaN. As a boolean it is false for NaN
 * and zero. As a string it uses plain notation for moderate exponents and e-notation otherwise.
 * Its only callable method is toString. It compares and hashes by the boxed Double.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class NumberValue implements JsValue {

    public final Double value;

    public NumberValue(Double value) {
        this.value = value == null ? Double.NaN : value;
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public Boolean asBoolean() {
        // -0.0 also counts as false, because -0.0 != 0 is false.
        return !Double.isNaN(value) && value != 0;
    }

    @Override
    public String asString() {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (Double.isInfinite(value)) {
            return (value > 0) ? "Infinity" : "-Infinity";
        }

        // Convert value to a nice string
        BigDecimal bd = BigDecimal.valueOf(value).stripTrailingZeros();
        DecimalFormat df = new DecimalFormat("0E0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // One fraction digit fewer than the number of significant digits keeps every digit. For
        // 1200, stripping gives precision 2, so the format gives 1.2E3, which later prints plainly
        // as 1200.
        df.setMinimumFractionDigits(bd.precision() - 1);
        String result = df.format(bd);
        int exponentIndex = result.indexOf("E");
        if (exponentIndex > 0) {
            int exponent = Integer.parseInt(result.substring(exponentIndex + 1));
            // Exponents from -6 to 20 print in plain form: 0.000001 stays plain, 1e-7 becomes
            // 1e-7, and 1e21 becomes 1e+21.
            if ((exponent < 0 && exponent > -7) || (exponent >= 0 && exponent < 21)) {
                result = bd.toPlainString();
            } else {
                result = result.replace("E-", "e-").replace("E", "e+");
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        final NumberValue that = (NumberValue) obj;
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps it
        // consistent with hashCode.
        return this.value.equals(that.value);
    }

    @Override
    public Iterator keyIterator() {
        // Numbers expose no keys, and callers get null rather than an empty iterator.
        return null;
    }

    @Override
    public JsValue call(String name, ScriptContext scriptContext, ArrayList args) {
        if ("toString".equals(name)) {
            return new StringValue(asString());
        } else {
            // Any other name fails; for example, calling foo on 2 gives the message "2.foo is not
            // a function."
            throw new IllegalArgumentException(String.format("%s.%s is not a function.", asString(), name));
        }
    }

    @Override
    public JsValue copy() {
        return new NumberValue(value);
    }

    @Override
    public String toString() {
        return asString();
    }
}
