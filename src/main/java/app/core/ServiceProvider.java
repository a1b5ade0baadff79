/*
 * Single-method source of a DataSource2 service.
 */
package app.core;

public interface ServiceProvider {
	public DataSource2 getService();
}
