/*
 * Callback whose onConfigData override ignores the data it is given.
 */
package app;

public final class NoOpCallback extends CallbackBase {
    @Override
    public final void onConfigData(ConfigData data) {
    }
}
