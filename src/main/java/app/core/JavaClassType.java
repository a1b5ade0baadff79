/*
 * Base for class-backed JavaType entries that carry a ClassDescriptor of type parameters, a super
 * type stored in enclosing, and an array of interface types. findType walks this type, then its
 * interfaces, then the super type chain, to find the view of a given class. The type writes itself
 * to JSON as its class name, wrapped in a TypeSerializer's prefix and suffix, and appendDescriptor
 * writes a JVM-style descriptor for a Class.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class JavaClassType extends JavaType implements JsonSerializable {
    public static final ClassDescriptor DEFAULT_DESCRIPTOR = ClassDescriptor.EMPTY;

    public final JavaType enclosing;
    public final JavaType[] interfaces;

    public final ClassDescriptor descriptor;

    public JavaClassType(Class<?> javaClass, ClassDescriptor typeParams, JavaType superClass, JavaType[] interfaces,
                         int hashCode, Object valueHandler, Object typeHandler, boolean asStatic) {
        super(javaClass, hashCode, valueHandler, typeHandler, asStatic);
        // A null type-parameter descriptor is replaced by DEFAULT_DESCRIPTOR before getProperty
        // and getPropertyCount read its typeParams.
        this.descriptor = typeParams == null ? DEFAULT_DESCRIPTOR : typeParams;
        this.enclosing = superClass;
        this.interfaces = interfaces;
    }

    public static void appendDescriptor(Class cls, StringBuilder sb) {
        if (cls.isPrimitive()) {
            char ch;
            if (cls == Boolean.TYPE) {
                ch = 'Z';
            } else if (cls == Byte.TYPE) {
                ch = 'B';
            } else if (cls == Short.TYPE) {
                ch = 'S';
            } else if (cls == Character.TYPE) {
                ch = 'C';
            } else if (cls == Integer.TYPE) {
                ch = 'I';
            } else if (cls == Long.TYPE) {
                ch = 'J';
            } else if (cls == Float.TYPE) {
                ch = 'F';
            } else if (cls == Double.TYPE) {
                ch = 'D';
            } else if (cls == Void.TYPE) {
                ch = 'V';
            } else {
                throw new IllegalStateException(AppUtils.newBuilder("Unrecognized primitive type: ").append(cls.getName())
                        .toString());
            }
            sb.append(ch);
        } else {
            sb.append('L');
            String name = cls.getName();
            int i = 0;
            for (int len = name.length(); i < len; ++i) {
                char c = name.charAt(i);
                if (c == '.') {
                    c = '/';
                }
                sb.append(c);
            }
        }
    }

    public String getClassName() {
        return _class.getName();
    }

    @Override
    public final String getName() {
        return getClassName();
    }

    @Override
    public final JavaType getProperty(int i) {
        // Out-of-range indexes, negative ones included, yield null instead of throwing.
        if (i >= 0 && i < this.descriptor.typeParams.length) {
            return this.descriptor.typeParams[i];
        } else {
            return null;
        }
    }

    @Override
    public final int getPropertyCount() {
        return this.descriptor.typeParams.length;
    }

    @Override
    public final JavaType findType(Class<?> cls) {
        // Search order: exact class match first, then each interface in array order (only when cls
        // is an interface), then the super type recursively. The first non-null hit wins, and null
        // means no match.
        if (cls == _class) {
            return this;
        }
        if (cls.isInterface() && this.interfaces != null) {
            int i = 0;
            for (int len = this.interfaces.length; i < len; ++i) {
                JavaType sigType = this.interfaces[i].findType(cls);
                if (sigType != null) {
                    return sigType;
                }
            }
        }

        JavaType superType = this.enclosing;

        return superType != null ? superType.findType(cls) : null;
    }

    @Override
    public final void writeName(JsonWriter4 gr, SerializerProvider bx) {
        gr.writeString(this.getClassName());
    }

    @Override
    public final void serializeWith(JsonWriter4 gr, SerializerProvider bx, TypeSerializer ta) {
        // The prefix, the name and the suffix are written in this order so the type wrapping
        // surrounds the name.
        ta.writeTypePrefix(gr, this);
        this.writeName(gr, bx);
        ta.writeTypeSuffix(gr, this);
    }

    @Override
    public final ClassDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Method for accessing super class of this type, if one exists; {@code null} if not.
     */
    @Override
    public final JavaType getSuperType() {
        return this.enclosing;
    }

    @Override
    public final List<JavaType> getInterfaces() {
        JavaType[] types = this.interfaces;
        // A null or empty array gives the shared empty list and a single entry gives a singleton
        // list; otherwise Arrays.asList returns a fixed-size view backed by the interfaces array
        // itself.
        if (types == null) {
            return Collections.emptyList();
        }

        switch (types.length) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(types[0]);
            default:
                return Arrays.asList(types);
        }
    }
}
