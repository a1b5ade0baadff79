/*
 * Message-info factory that supports no type: b returns false for every class and a always throws
 * IllegalStateException.
 */
package app.core;

import app.core.aab;
import app.core.z9b;

public final class UnsupportedMessageInfoFactory implements aab {
    @Override
    public final boolean b(Class messageType) {
        return false;
    }

    @Override
    public final z9b a(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
