/*
 * Holds a byte array only weakly. getBytes returns the cached array, or recomputes it through the
 * subclass's computeBytes once the garbage collector has cleared it.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class CachedByteArray extends BinaryData {
    /**
     * This shared reference always returns null from get, so the first getBytes call computes.
     */
    public static final WeakReference NULL_REFERENCE = new WeakReference((Object) null);
    public WeakReference cachedBytes = NULL_REFERENCE;

    public abstract byte[] computeBytes();

    public CachedByteArray(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final byte[] getBytes() {
        byte[] bArr;
        synchronized (this) {
            bArr = (byte[]) this.cachedBytes.get();
            if (bArr == null) {
                bArr = computeBytes();
                this.cachedBytes = new WeakReference(bArr);
            }
        }
        return bArr;
    }
}
