/*
 * Gives access to a VideoController through a single getter.
 */
package app.core;

public interface VideoControllerProvider {
    VideoController getVideoController();
}
