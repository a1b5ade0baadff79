/*
 * Implements yd5 and k51 with a synchronized E() that calls c(true) only on its first call, as
 * recorded in flag E. b rejects the given file by throwing an IllegalStateException that names the
 * three copy sources.
 */
package app.core;

import java.io.File;

public final class gp4 implements yd5, k51 {
    public boolean E;

    public c11 D;

    @Override
    public final yd5 a() {
        return null;
    }

    @Override
    public final synchronized void close() {
        throw null;
    }

    @Override
    public final synchronized xd5 E() {
        // Both E() and close() are synchronized, so the check and the flag update happen under the
        // same lock.
        if (!this.E) {
            c(true);
            this.E = true;
        }
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }

    public final void c(boolean isMigration) {
        getDatabaseName();
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    public final void b(File file) {
        throw new IllegalStateException("copyFromAssetPath, copyFromFile and copyFromInputStream are all null!");
    }

}
