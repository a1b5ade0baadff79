package app.core;

/**
 * One-method refresh callback.
 */
public interface Refreshable3 {

	void refresh();

}
