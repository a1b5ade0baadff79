/*
 * Immutable value holding the vertical and horizontal scroll amounts of a rotary input, in pixels,
 * together with its uptime in milliseconds. It provides field-by-field equality, a matching hash
 * and a readable toString.
 */
package app.core;

public final class RotaryScrollEvent implements ViewInjectable {
    public final float horizontalScrollPixels;
    public final float verticalScrollPixels;
    public final long uptimeMillis;

    /**
     * Arguments come in the order vertical, horizontal, uptime, which differs from the order the
     * fields are declared in.
     */
    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
    }

    public String toString() {
        StringBuilder stringBuilder = StringBuilderFactory.create("RotaryScrollEvent(");
        stringBuilder.append("verticalScrollPixels=");
        stringBuilder.append(this.verticalScrollPixels);
        stringBuilder.append(",horizontalScrollPixels=");
        stringBuilder.append(this.horizontalScrollPixels);
        stringBuilder.append(",uptimeMillis=");
        stringBuilder.append(this.uptimeMillis);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Both floats go through HashCombiner with multiplier 31, then the long is folded by XOR of
     * its high and low halves. For example, uptime 0x100000002 gives 0x100000002 ^ 1 =
     * 0x100000003, which truncates to 3.
     */
    public int hashCode() {
        int result = HashCombiner.combine(this.verticalScrollPixels, 0, 31);
        int result2 = HashCombiner.combine(this.horizontalScrollPixels, result, 31);
        long uptime = this.uptimeMillis;
        return result2 + (int) (uptime ^ (uptime >>> 32));
    }

    public boolean equals(Object other) {
        boolean z;
        boolean z2 = false;
        if (other instanceof RotaryScrollEvent) {
            RotaryScrollEvent other2 = (RotaryScrollEvent) other;
            // Floats are compared with ==, so 0.0f equals -0.0f, and a NaN field makes an event
            // unequal even to itself. All three fields must match.
            boolean z3 = (other2.verticalScrollPixels > this.verticalScrollPixels ? 1 : (other2.verticalScrollPixels == this.verticalScrollPixels ? 0 : -1)) == 0;
            if (z3) {
                z3 = (other2.horizontalScrollPixels > this.horizontalScrollPixels ? 1 : (other2.horizontalScrollPixels == this.horizontalScrollPixels ? 0 : -1)) == 0;
                if (z3) {
                    if (other2.uptimeMillis == this.uptimeMillis) {
                        z = true;
                        if (z) {
                            z2 = true;
                        }
                        return z2;
                    }
                }
            }
        }
        z = false;
        if (z) {
            z2 = true;
        }
        return z2;
    }
}
