/*
 * Exposes a Google Play services Status from the implementing object.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public interface StatusHolder {


    Status getStatus();
}
