/*
 * Thread-guarded playback speed setting with a fallback of normal speed.
 */
package app.core;

public final class PlaybackSpeed {

    public boolean enabled = false;
    public float speed = 1.0f;

    /**
     * Reads speed under this object's lock and returns 1.0 when it is negative or NaN, e.g. -0.5
     * gives 1.0.
     */
    public final float getSpeed() {
        boolean valid;
        float storedSpeed;
        synchronized (this) {
            synchronized (this) {
                storedSpeed = speed;
                valid = storedSpeed >= 0.0f;
            }
        }
        if (valid) {
            return storedSpeed;
        }
        return 1.0f;
    }
}
