/*
 * Callbacks for a tracked operation's start, position, seek, resume, cancel and finish.
 */
package app.core;

public interface ProgressCallback {
    void onStart();
    void onProgress(long position);
    void onFinish();
    void onResume();
    void onSeek(long position);
    void onCancel();
}
