/*
 * Interface for driving a service: mode, refresh, start, pause, stop, release and attaching a
 * WrappedException2.
 */
package app.core;

public interface ServiceControl {	

	public void setMode(int mode);

	public void refresh();

	public void attach(WrappedException2 wrapper);

	public void stopAll();

	public void pause();

	public void release();

	public void start();
	

}
