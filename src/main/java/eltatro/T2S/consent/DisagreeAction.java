/*
 * Button action for declining the terms; it calls AppContext.finishAll and records no consent
 * value.
 */
package eltatro.T2S.consent;

import androidx.lifecycle.LifecycleOwner;

import app.core.AppContext;
import app.core.BaseAction;

public final class DisagreeAction extends BaseAction {

    public DisagreeAction(LifecycleOwner context) {
        super(context);
    }

    @Override
    public final void run() {
        AppContext.finishAll();
    }
}
