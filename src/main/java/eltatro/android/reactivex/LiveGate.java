/*
 * Reacts to every lifecycle event. On DESTROYED it calls i() on the held cay when I() is false,
 * passes itself to lifecycle.I and stops. Otherwise it tracks whether the state is at least
 * STARTED. On entering that range it hands value to observer.a_, but only when version differs
 * from lastVersion.
 */
package eltatro.android.reactivex;

import l.cay;
import l.cdi;
import l.ls;
import l.lu;
import l.mc;

/**
 * Lifecycle observer that passes the latest value on to the observer when the lifecycle
 * becomes started again and the value has changed in the meantime.
 */
public final class LiveGate<T> implements lu {
    @mc(i = ls.a.ON_ANY)
    final void onStateChange() {
        if (lifecycle.i() == ls.b.DESTROYED) {
            cay disposable = this.disposable;
            if (disposable != null && !disposable.I()) {
                this.disposable.i();
            }
            lifecycle.I(this);
            return;
        }
        boolean nowObserving = false;
        if (lifecycle.i().i(ls.b.STARTED)) {
            nowObserving = true;
        }
        // Acting only when wasStarted changes means repeated events inside the started range
        // forward nothing.
        if (nowObserving != wasStarted) {
            wasStarted = nowObserving;

            if (nowObserving && lifecycle.i().i(ls.b.STARTED)) {
                if (lastVersion != version) {

                    // lastVersion advances even when the cay is absent or I() is true, so that
                    // version is not offered again.
                    lastVersion = version;

                    cay disposable2 = disposable;
                    if (disposable2 != null && !disposable2.I()) {
                        observer.a_(value);
                        return;
                    }
                    return;
                }
            }
        }
    }

    private T value;
    private ls lifecycle;
    private int version;
    private int lastVersion;
    private cdi<T> observer;
    private boolean wasStarted;
    private cay disposable;
}
