/*
 * Base for managers of a single key class. Subclasses check keys, validate them and create them
 * from byte data.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class KeyManager {



    public final Class keyClass;

    public KeyManager(Class keyClass) {
        this.keyClass = keyClass;
    }

    public abstract void checkKey(Key key) throws GeneralSecurityException;

    public abstract Key validate(Key key) throws GeneralSecurityException;

    public abstract Key createKey(ByteStringLike data);


    /**
     * The empty map returned by default is immutable, so callers cannot add to it; subclasses
     * override this to list their formats.
     */
    public Map keyFormats() throws GeneralSecurityException {
        return Collections.emptyMap();
    }
}
