/*
 * Marker interface for remote service interfaces; it adds nothing to IInterface.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
