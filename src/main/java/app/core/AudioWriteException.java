/*
 * Checked exception that carries an AudioTrack write error code in its message.
 */
package app.core;

public final class AudioWriteException extends Exception {

    public AudioWriteException(int errorCode) {
        super("AudioTrack write failed: " + errorCode);
    }
}
