package app.core;

import java.security.GeneralSecurityException;

/**
 * Encrypts with the keyset's primary primitive, tagging the output with that entry's prefix.
 */
public final class AeadWrapper implements Aead {

    public final KeyedListLookup handle;

    public AeadWrapper(KeyedListLookup handle) {
        this.handle = handle;

        // Usage is recorded only for a non-empty keyset; a missing monitor falls back to a no-op
        // one.
        if (!handle.valueParser.map.isEmpty()) {
            KeysetMonitor monitor = (KeysetMonitor) MonitoringRegistry.SHARED.value.get();

            if (monitor == null) {
                monitor = MonitoringRegistry.NULL_MONITOR;
            }

            CommonUtils.toKeyset(handle);

            monitor.recordUsage();
            monitor.recordUsage();
        }
    }

    /**
     * Encrypts {@code plaintext} with the primary primitive, authenticated with {@code associatedData}.
     *
     * @return the primary entry's prefix bytes followed by the ciphertext
     */
    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Prefix first, then ciphertext, so decryption can find the key by its prefix.
        byte[] output = LifecycleUtils.concat(handle.keyFactory.getPrimary(), ((Aead) handle.keyFactory.primary).encrypt(plaintext, associatedData));

        handle.keyFactory.getClass();

        return output;
    }

}
