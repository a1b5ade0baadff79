/*
 * Resolvable future whose set and setException are overridden as public, so code outside the class
 * can complete it.
 */
package app.core;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class CancellableFuture extends AbstractResolvableFuture {

    @Override
    public final boolean set(Object obj) {
        return super.set(obj);
    }

    @Override
    public final boolean setException(Throwable th) {
        return super.setException(th);
    }
}
