/*
 * Implements pf with six callbacks that each take a zf owner: b and c read the owner's simple
 * class name, while a, d, e and f pass this object and the owner to static methods of of.
 */
package eltatro.T2S.utils;

import l.of;
import l.pf;
import l.zf;

public final class EspressoIdlingCounting$with$1 implements pf {

    @Override
    public void b(zf owner) {
        owner.getClass().getSimpleName();
    }

    @Override
    public void c(zf owner) {
        owner.getClass().getSimpleName();
    }

    @Override
    public void a(zf owner) {
        of.d(this, owner);
    }

    @Override
    public void d(zf owner) {
        of.c(this, owner);
    }

    @Override
    public void e(zf owner) {
        of.e(this, owner);
    }

    @Override
    public void f(zf owner) {
        of.f(this, owner);
    }
}
