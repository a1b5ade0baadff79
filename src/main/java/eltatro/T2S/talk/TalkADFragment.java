/*
 * Gives BaseAdFragment a fixed ad unit id and the ad name "Talk".
 */
package eltatro.T2S.talk;

import common.BaseAdFragment;

public class TalkADFragment extends BaseAdFragment {

    @Override
    protected final String getAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    protected final String getAdName() {
        return "Talk";
    }

}
