/*
 * Interface for setting a listener, adding observers and starting.
 */
package app.core;

public interface ObserverRegistry {

    void setListener(CallbackParams listener);

    void start();

    void addObserver(SignalObserver observer);

}
