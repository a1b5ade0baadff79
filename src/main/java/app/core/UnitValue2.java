/*
 * Shared singleton value in which all UnitValue2 objects are equal. The constant hash code of 0
 * keeps hashing consistent with equals.
 */
package app.core;

public final class UnitValue2 {
    public static final UnitValue2 instance = new UnitValue2();

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Objects of any other class, or null, are never equal to this.
        if (other != null && UnitValue2.class == other.getClass()) {
            return true;
        }
        return false;
    }
}
