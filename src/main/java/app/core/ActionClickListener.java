package app.core;

import android.app.Activity;
import android.view.View;

import eltatro.T2S.module.help.HelpWebActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 expects target to be the help activity and closes it.
        Activity activity = (HelpWebActivity) this.target;
        activity.finish();
    }
}
