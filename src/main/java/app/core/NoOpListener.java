/*
 * Listener whose start, cancel and error callbacks do nothing.
 */
package app.core;

public final class NoOpListener implements Listener
{
    @Override
    public void onCancel() { }

    @Override
    public void onError() { }

    @Override
    public void onStart() { }
}
