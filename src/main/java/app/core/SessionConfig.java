/*
 * Message class holding a bit field, an int defaulting to 1000 and a long defaulting to -1, with
 * one shared default instance registered through lua.p at class initialization. Its t method
 * answers numbered requests with a byte, null, a bwa built from the default instance, a new
 * instance, a new o97 or the default instance itself.
 */
package app.core;

import app.core.bwa;
import app.core.ga7;
import app.core.lua;
import app.core.o97;
import app.core.sva;

public final class SessionConfig extends lua implements sva {
    private static final SessionConfig DEFAULT_INSTANCE = new SessionConfig();
    private int bitField0;
    private int maxBatchSize_ = 1000;
    private long deadlineMillis_ = -1;

    public static SessionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so a non-null instance is registered.
        lua.p(SessionConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object t(int method, lua arg1) {
        // Codes are 1-based: e.g. t(4, ...) hits case 3 and returns a new SessionConfig; codes
        // outside 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The object array and the default instance are handed to bwa's constructor.
                Object[] objects = {"", "", "", ga7.a};
                return new bwa(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SessionConfig();
            case 4:
                return new o97();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
