/*
 * Holds two untyped values. The l3a constructor puts its string in first and the l3a in second,
 * which is the reverse of the j8b constructor.
 */
package app.core;

public final class PairHolder implements x59 {
    public final Object first;
    public final Object second;

    public PairHolder(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public PairHolder(j8b j8bVar, String str) {
        this.first = j8bVar;
        this.second = str;
    }

    public PairHolder(l3a l3aVar, String str) {
        this.second = l3aVar;
        this.first = str;
    }

    @Override
    public final void e(Object obj) {
        m8b event = (m8b) obj;
    }
}
