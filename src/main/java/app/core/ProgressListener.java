/*
 * A callback that receives an integer progress value through onProgress.
 */
package app.core;

public interface ProgressListener extends CallbackListener {
    void onProgress(int progress);
}
