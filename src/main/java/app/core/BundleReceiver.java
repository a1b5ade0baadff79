/*
 * Callback contract for handing a Bundle to an implementer.
 */
package app.core;

import android.os.Bundle;

public interface BundleReceiver {
    void receive(Bundle bundle);
}
