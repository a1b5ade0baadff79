/*
 * Data element holding an ordered list of children, with equality and hashing by that list and
 * iteration over it.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeList2 extends DataElement implements Iterable<DataElement> {
    public final ArrayList<DataElement> children;

    public NodeList2() {
        this.children = new ArrayList<>();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs the same children in the same order; the identical object short-circuits.
        return obj == this || ((obj instanceof NodeList2) && ((NodeList2) obj).children.equals(this.children));
    }

    @Override
    public final int hashCode() {
        return this.children.hashCode();
    }

    @Override
    public final Iterator<DataElement> iterator() {
        return this.children.iterator();
    }
}
