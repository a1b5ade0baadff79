/*
 * Binder interface with one callback that delivers a message string.
 */
package app.core;

import android.os.IInterface;

public interface MessageCallback extends IInterface {

	void onMessage(String message);
}
