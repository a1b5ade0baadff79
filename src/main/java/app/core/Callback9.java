package app.core;

public interface Callback9 {
    /**
     * Executes a generic action or callback.
     */
    void execute();
}
