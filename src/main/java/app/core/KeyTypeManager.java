/*
 * Contract for a key manager that reports its primitive class, key class and key types, and builds
 * primitives for a requested class and new keys.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface KeyTypeManager {
    KeyManagerEntry getPrimitive(Class cls) throws GeneralSecurityException;

    Class getPrimitiveClass();

    Set getKeyTypes();

    Class getKeyClass();

    KeyManagerEntry newKey();
}
