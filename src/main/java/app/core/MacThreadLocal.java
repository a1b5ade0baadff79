/*
 * Gives each thread its own Mac, created on that thread's first get from the configured algorithm
 * and initialised with the configured key; a GeneralSecurityException is rethrown as
 * IllegalStateException, so a bad config fails on first use.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
    public final MacConfig spec;

    public MacThreadLocal(MacConfig config) {
        this.spec = config;
    }

    @Override
    public final Object initialValue() {
        try {
            Mac mac = (Mac) CryptoProviders.MAC.getInstance(this.spec.algorithm);
            mac.init(this.spec.key);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
