/*
 * Interface combining the listener, service and state contracts into one type.
 */
package app.core;

public interface CompositeContract extends ListenerContract, ServiceContract, StateContract {}
