/*
 * Action that closes its LoadWebPageActivity when run; because that activity overrides finish, the
 * close goes through its exit transition first.
 */
package eltatro.T2S.file.module.webloader;

import androidx.lifecycle.LifecycleOwner;

import app.core.BaseAction;

public final class FinishOnClickListener extends BaseAction {
    public final LoadWebPageActivity activity;

    public FinishOnClickListener(LifecycleOwner owner, LoadWebPageActivity activity) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
