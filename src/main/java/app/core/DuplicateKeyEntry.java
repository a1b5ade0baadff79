/*
 * Holds one key and two conflicting values, and turns them into an IllegalArgumentException that
 * describes the clash.
 */
package app.core;

public final class DuplicateKeyEntry {

    public DuplicateKeyEntry(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
    }

    /**
     * Returns the exception without throwing it; for key k with values 1 and 2 the message is
     * "Multiple entries with same key: k=1 and k=2".
     */
    public final IllegalArgumentException duplicateKeyException() {
        StringBuilder b = StringBuilderFactory.create("Multiple entries with same key: ");
        b.append(this.key);
        b.append("=");
        b.append(this.firstValue);
        b.append(" and ");
        b.append(this.key);
        b.append("=");
        b.append(this.secondValue);
        return new IllegalArgumentException(b.toString());
    }

    public final Object key;
    public final Object firstValue;
    public final Object secondValue;
}
