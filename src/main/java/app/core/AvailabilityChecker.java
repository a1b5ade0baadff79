/*
 * Returns availability code 0 whenever the FORCE_AVAILABLE flag in the shared tertiary store is
 * true; otherwise it returns the inherited check's code.
 */
package app.core;

import android.content.Context;

public final class AvailabilityChecker extends AvailabilityBase {

    @Override
    public final int getAvailabilityCode(Context context) {
        BooleanFlagKey flag = FlagKeys.FORCE_AVAILABLE;
        if ((boolean) SharedServices.DEFAULT.tertiaryStore.get(flag)) {
            return 0;
        } else {
            return super.getAvailabilityCode(context);
        }
    }
}
