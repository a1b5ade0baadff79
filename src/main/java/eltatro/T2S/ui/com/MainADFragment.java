/*
 * Supplies BaseAdFragment with a fixed ad unit id string and the ad tag "Text".
 */
package eltatro.T2S.ui.com;

import shared.BaseAdFragment;

public class MainADFragment extends BaseAdFragment {

    @Override
    protected final String getAdUnitId() {
        return "YOUR_AD_UNIT_ID";
    }

    @Override
    protected final String getAdTag() {
        return "Text";
    }
}
