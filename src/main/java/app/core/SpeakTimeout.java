/*
 * Holds only the per-window timer data: the window, its timing fields and the task that hides it.
 */
package app.core;

/**
 * Hides a floating window some time after it was shown.
 */
public final class SpeakTimeout {
    public static final class Window {
        public final OverlayWindow window;
        public int state;
        public long durationMs;
        public long startedAt;
        public final Runnable timeoutTask;

        public Window(OverlayWindow window) {
            this.window = window;
            // The task captures this holder, so each window has its own task; it sets state to 0
            // and then hides the window.
            this.timeoutTask = () -> {
                state = 0;
                this.window.hide();
            };
        }
    }
}
