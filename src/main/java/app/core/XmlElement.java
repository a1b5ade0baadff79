/*
 * Named tree node holding an ordered child list, a name-keyed child map and a path, all starting
 * empty. Its lookups scan the child list for exact name matches, comparing names null-safely.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class XmlElement {
    public final String name;
    public ArrayList children;
    public LinkedHashMap childrenByName;
    public String path;

    public XmlElement(String name) {
        this.name = name;
        this.children = new ArrayList();
        this.childrenByName = new LinkedHashMap();
        this.path = "";
    }

    /**
     * Returns the first direct child with that name, or null when none matches. The thrown
     * NoSuchElementException is caught and becomes null, as would a ClassCastException from a
     * non-XmlElement child.
     */
    public final XmlElement findByName(String name) {
        try {
            Iterator it = this.children.iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((XmlElement) next).name, name)) {
                    return (XmlElement) next;
                }
            }
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Collects every direct child with that name in list order. No match gives an empty list; null
     * comes back only if iteration or a cast throws.
     */
    public final ArrayList findAllByName(String name) {
        try {
            ArrayList source = this.children;
            ArrayList matches = new ArrayList();
            for (Object obj : source) {
                if (Intrinsics.areEqual(((XmlElement) obj).name, name)) {
                    matches.add(obj);
                }
            }
            return matches;
        } catch (Exception ignored) {
            return null;
        }
    }
}
