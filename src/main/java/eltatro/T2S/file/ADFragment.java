/*
 * Ad fragment for the file section: it gives BaseAdFragment a fixed ad unit id and the name "File"
 * through its two getters.
 */
package eltatro.T2S.file;

import l.BaseAdFragment;

public final class ADFragment extends BaseAdFragment {
    public ADFragment() {
        adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        name = "File";
    }

    private final String adUnitId;
    private final String name;

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getAdName() {
        return name;
    }
}
