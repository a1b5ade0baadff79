/*
 * Binder interface for a service whose only command is stop.
 */
package app.core;

import android.os.IInterface;

public interface ServiceController extends IInterface
{
	void stop();
}
