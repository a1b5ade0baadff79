/*
 * Controls a component: start, stop, reset, enable or disable, and expose its state.
 */
package app.core;

public interface StateController {
	void start();

	void setEnabled(boolean enabled);

	void stop();

	void reset();

	ObservableState getState();
}
