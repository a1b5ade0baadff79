/*
 * Supplies the base ad fragment with a fixed ad unit id and the tracking name "Type_speak" through
 * two overridden getters.
 */
package eltatro.T2S.typespeak;

import app.core.BaseAdFragment;

public final class ADFragment extends BaseAdFragment {
    public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public final String trackingName = "Type_speak";

    @Override
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public final String getTrackingName() {
        return this.trackingName;
    }
}
