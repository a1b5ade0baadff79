package app.core;

public abstract class InputHandler<I> {

    /**
     * Receives the input together with its launch options.
     */
    public abstract void onGranted(I input, LaunchOptions options);
}
