/*
 * Binder interface type adding nothing to IInterface, so implementers only supply asBinder.
 */
package app.core;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
