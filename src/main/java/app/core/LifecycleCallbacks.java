/*
 * Callback interface with two no-argument hooks, onStarted and onFinished.
 */
package app.core;

public interface LifecycleCallbacks
{

    public abstract void onStarted();

    public abstract void onFinished();
}
