/*
 * Abstract source that reports an installations object and the platform type it belongs to.
 */
package app.core;

import app.core.f7;

public abstract class AppInstanceSource {

    public enum Platform {
        UNKNOWN,
        ANDROID_FIREBASE;
    }

    public abstract f7 getInstallations();

    public abstract Platform getType();
}
