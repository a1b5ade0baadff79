/*
 * Callback that receives a Bundle together with a string and returns nothing.
 */
package app.core;

import android.os.Bundle;

public interface BundleStringConsumer {
    void accept(Bundle bundle, String str);
}
