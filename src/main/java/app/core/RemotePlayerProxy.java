/*
 * Player controller in which only the callback works. setCallback and getCallback store and read
 * the callback under a shared lock. Every playback query or command throws a RemoteException
 * through sneakyThrow, a checked exception that these methods do not declare.
 */
package app.core;

import android.os.RemoteException;

public final class RemotePlayerProxy extends PlayerControllerStub {
    /**
     * Volatile, and in addition every read and write here goes through lock.
     */
    public volatile PlayerCallback callback;
    public final Object lock = new Object();

    @Override
    public final float getPitch() {
        // The throw of the returned value only satisfies the compiler; sneakyThrow throws before
        // it can return.
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final int getRepeatMode() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean getShuffleModeEnabled() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getSpeed() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final float getVolume() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final boolean isPlaying() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void next() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void pause() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void setCallback(PlayerCallback playerCallback) {
        synchronized (this.lock) {
            this.callback = playerCallback;
        }
    }

    @Override
    public final void setMuted(boolean z) {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final void stop() {
        throw sneakyThrow(new RemoteException());
    }

    @Override
    public final PlayerCallback getCallback() {
        PlayerCallback playerCallback;
        synchronized (this.lock) {
            playerCallback = this.callback;
        }
        return playerCallback;
    }

    @Override
    public final boolean isMuted() {
        throw sneakyThrow(new RemoteException());
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the compiler accepts this. The
        // cast is erased at runtime, so the RemoteException itself propagates to the caller.
        throw (T) thrown;
    }
}
