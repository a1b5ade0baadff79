/*
 * Map key for a type given either as a raw Class or as a vp2 token, plus a typed flag. The hash is
 * computed once in the constructor and returned by hashCode; equality needs the exact TypeKey
 * class and the same flag, then compares classes by identity or tokens by equals.
 */
package app.core;

import app.core.vp2;

public final class TypeKey {
    public int cachedHash;
    public Class<?> rawType;
    public vp2 typeToken;
    public boolean typed;

    /**
     * Leaves both type fields null and the hash at 0, so the fields must be set before equals is
     * used.
     */
    public TypeKey() {
    }

    public TypeKey(Class<?> clazz, boolean typed) {
        this.rawType = clazz;
        this.typeToken = null;
        this.typed = typed;
        int hash = clazz.getName().hashCode();
        // Class keys use the class name's hash, plus 1 when typed, e.g. hash 50 gives 51.
        this.cachedHash = typed ? hash + 1 : hash;
    }

    public TypeKey(vp2 typeToken, boolean typed) {
        this.typeToken = typeToken;
        this.rawType = null;
        this.typed = typed;
        int hash = typeToken.E;
        // Token keys use token.E minus 2 when typed or minus 1 when not, e.g. E = 10 gives 8 or 9.
        this.cachedHash = typed ? hash - 2 : hash - 1;
    }

    @Override
    public final String toString() {
        // E.g. a typed key for String prints "{class: java.lang.String, typed? true}".
        StringBuilder m = this.rawType != null ? StringBuilderFactory.create("{class: ").append(this.rawType.getName()) : StringBuilderFactory.create("{type: ").append(this.typeToken);
        return m.append(", typed? ").append(this.typed).append("}").toString();
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = false;
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o.getClass() != TypeKey.class) {
            return false;
        }
        TypeKey other = (TypeKey) o;
        if (other.typed != this.typed) {
            return false;
        }
        Class<?> cls = this.rawType;
        if (cls != null) {
            // Class keys compare by identity; a token-based other has a null rawType and so is
            // never equal.
            return other.rawType == cls ? true : z;
        }
        return this.typeToken.equals(other.typeToken);
    }

    @Override
    public final int hashCode() {
        return this.cachedHash;
    }
}
