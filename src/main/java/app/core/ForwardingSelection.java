/*
 * Wraps an IndexedSelection and forwards index, length, format and type queries to it, but reports
 * its own SelectionGroup. Two wrappers are equal when both delegate and group are equal, and the
 * hash is built from the same two values, so equal wrappers hash alike.
 */
package app.core;

public final class ForwardingSelection implements IndexedSelection {
    public final IndexedSelection delegate;
    public final SelectionGroup descriptor;

    public ForwardingSelection(IndexedSelection delegate, SelectionGroup descriptor) {
        this.delegate = delegate;
        this.descriptor = descriptor;
    }

    @Override
    public final int getIndexInGroup(int index) {
        return this.delegate.getIndexInGroup(index);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final SelectionGroup getGroup() {
        return this.descriptor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ForwardingSelection)) {
            return false;
        } else {
            ForwardingSelection that = (ForwardingSelection)other;
            return this.delegate.equals(that.delegate) && this.descriptor.equals(that.descriptor);
        }
    }

    @Override
    public final int hashCode() {
        // 527 is 17 times 31: with a group hash of 1 and a delegate hash of 2, the result is (1 +
        // 527) * 31 + 2 = 16370.
        int result = (this.descriptor.hashCode() + 527) * 31;
        return this.delegate.hashCode() + result;
    }

    @Override
    public final SelectionFormat getFormat(int index) {
        return this.delegate.getFormat(index);
    }

    @Override
    public final int getType() {
        return this.delegate.getType();
    }
}
