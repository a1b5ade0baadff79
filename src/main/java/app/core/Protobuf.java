/*
 * Object form of the ProtoField annotation holding a field tag, with the integer encoding fixed at
 * DEFAULT. Equality and hashing depend only on the tag, because the encoding part is the same
 * constant for every instance.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class Protobuf implements ProtoField {
    public final int tag;

    public Protobuf(int i) {
        this.tag = i;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only instances of this class pass this check, as the cast below needs.
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        ProtoField field = (ProtoField) obj;
        // The encoding comparison always holds, so two instances are equal exactly when their tags
        // match.
        return this.tag == ((Protobuf) field).tag && ProtoField.IntEncoding.DEFAULT.equals(ProtoField.IntEncoding.DEFAULT);
    }

    @Override
    public final int hashCode() {
        // Only the tag varies, so instances with equal tags get equal hashes, as equals requires.
        return (ProtoField.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tag ^ 0xde0d66);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + ProtoField.IntEncoding.DEFAULT + ')';
    }
}
