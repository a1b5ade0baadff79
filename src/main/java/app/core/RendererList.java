/*
 * Declares a default flag of 0 and a callback interface for value changes and clearing.
 */
package app.core;

public interface RendererList {
    public static final int DEFAULT_FLAG = 0;

    public interface Callback {
        void onChanged(int value);

        void onCleared();
    }
}
