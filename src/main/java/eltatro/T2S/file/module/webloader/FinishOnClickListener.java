package eltatro.T2S.file.module.webloader;

import app.core.BaseAction;
import app.core.LifecycleOwnerProvider;

public final class FinishOnClickListener extends BaseAction {
    public final LoadWebPageActivity activity;

    public FinishOnClickListener(LifecycleOwnerProvider owner, LoadWebPageActivity activity) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void perform() {
        // This goes through the activity's finish override, so the exit transition still plays.
        activity.finish();
    }
}
