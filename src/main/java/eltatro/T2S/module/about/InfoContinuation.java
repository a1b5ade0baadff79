/*
 * Suspension state for the adapter's license loader. It keeps a spilled adapter, the last result
 * and a state word. On resume, it re-enters loadLicenses with itself, so the loader can continue
 * from its saved state.
 */
package eltatro.T2S.module.about;

import app.core.BaseContinuation;
import app.core.Continuation;

public final class InfoContinuation extends BaseContinuation {
    public AboutFragment.AboutListAdapter spilledAdapter;
    public Object result;
    public int stateBits;
    public final AboutFragment.AboutListAdapter aboutFragment;

    public InfoContinuation(AboutFragment.AboutListAdapter aboutFragment, Continuation<? super InfoContinuation> completion) {
        super((Continuation) completion);
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The result is stored before re-entry so the loader can read the value it was resumed
        // with.
        this.result = object;
        // The sign bit marks a resumed call for the suspending loader.
        this.stateBits |= 0x80000000;
        return AboutFragment.AboutListAdapter.loadLicenses(this.aboutFragment, this);
    }
}
