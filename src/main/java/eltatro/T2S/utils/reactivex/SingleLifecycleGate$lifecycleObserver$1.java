/*
 * Implements xf through one callback, i, which takes a zf owner and a uf.a event and branches on
 * ON_DESTROY.
 */
package eltatro.T2S.utils.reactivex;

import java.util.Objects;

import l.uf;
import l.xf;
import l.zf;

public final class SingleLifecycleGate$lifecycleObserver$1 implements xf {

    @Override
    public final void i(zf owner, uf.a event) {
        if (event == uf.a.ON_DESTROY) {
            Objects.requireNonNull(null);
            throw null;
        } else {
            throw null;
        }
    }
}
