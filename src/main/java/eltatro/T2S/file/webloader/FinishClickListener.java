/*
 * Click listener that calls finish() on the given LoadWebPageActivity. Through that activity's
 * override, the first call goes through its transition exit.
 */
package eltatro.T2S.file.webloader;

import l.ActivityClickListener;
import l.lv;

public final class FinishClickListener extends ActivityClickListener {
    final lv host;
    final LoadWebPageActivity activity;


    public FinishClickListener(lv host, lv listenerHost,
                               LoadWebPageActivity activity) {
        super(listenerHost);
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        activity.finish();
    }
}
