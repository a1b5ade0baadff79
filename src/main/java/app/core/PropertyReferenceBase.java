/*
 * Property reference whose equality, hash and text rest on the owning class, property name,
 * signature and receiver, falling back to the resolved reflection object for other kinds.
 */
package app.core;

public abstract class PropertyReferenceBase extends ReflectiveProperty implements ActionKeyArray {
    public PropertyReferenceBase() {
        super(ReflectiveProperty.NoReceiver.INSTANCE,null,null,null,false);
    }

    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        // Only the lowest bit of i sets the final flag: 3 gives true, 2 gives false.
        super(obj, cls, str, str2, (i & 1) == 1);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReferenceBase) {
            ReflectiveProperty other = (PropertyReferenceBase) obj;
            if (!getKotlinClass().equals(other.getKotlinClass()) || !this.propertyName.equals(other.propertyName) || !this.signature.equals(other.signature) || !Objects2.equal(this.receiver, other.receiver)) {
                return false;
            }
            return true;
        } else if (obj instanceof ActionKeyArray) {
            // Other ActionKeyArray values are compared against this reference's resolved
            // reflection object.
            return obj.equals(getReflection());
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // The receiver is left out of the hash; equality only adds that condition, so equal
        // references still hash alike.
        return this.signature.hashCode() + HashUtils.mixString(this.propertyName, getKotlinClass().hashCode() * 31, 31);
    }

    public final String toString() {
        ReflectedCallable reflection = getReflection();
        if (reflection != this) {
            return reflection.toString();
        }
        return StringBuilders.concat(StringBuilderFactory.of("property "), this.propertyName, " (Kotlin reflection is not available)");
    }
}
