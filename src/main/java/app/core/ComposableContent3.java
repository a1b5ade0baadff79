/*
 * Composable body called with a qb scope, the composer and an int it ignores. It emits a layout
 * from the sy.c policy with a yw3 of 16 on all four values. It then reads
 * owner.viewModel.pageState through vb5.h into a remembered dj3 that only non-null values
 * overwrite, and renders that held value with owner.pageContent.render once it is set. It always
 * returns he6.a.
 */
package app.core;

import app.core.dj3;
import app.core.ev2;
import app.core.fn0;
import app.core.g62;
import app.core.gb3;
import app.core.h95;
import app.core.he6;
import app.core.ik6;
import app.core.jo0;
import l.kw2$a;
import app.core.o5;
import app.core.qb;
import app.core.qh;
import app.core.sv2;
import app.core.sx;
import app.core.sy;
import app.core.t5;
import app.core.vb5;
import app.core.w51;
import app.core.wr0;
import app.core.yw3;
import app.core.z8;
import app.core.zk0;
import app.core.zm0;

public final class ComposableContent3 extends ev2 implements g62 {
    public final ScreenOwner owner;

    public ComposableContent3(ScreenOwner o) {
        super(3);
        this.owner = o;
    }

    @Override
    public final Object I(Object obj, Object obj2, Object obj3) {
        qb scope = (qb) obj;
        fn0 composer = (fn0) obj2;
        ((Number) obj3).intValue();
        float f = 16;
        yw3 padding = new yw3(f, f, f, f);

        ScreenOwner o = this.owner;
        composer.e(733328855);
        gb3 policy = sy.c(t5.a.a, false, composer);
        composer.e(-1323940314);
        w51 density = (w51) composer.x(jo0.e_3);
        sv2 direction = (sv2) composer.x(jo0.k_2);
        ik6 viewConfiguration = (ik6) composer.x(jo0.o_2);
        kw2$a factory = zm0.a.b_4;
        zk0 content = z8.n(padding);
        // If u() is not a qh, z8.m() is called and, should it return, throw null raises
        // NullPointerException before anything is emitted.
        if (!(composer.u() instanceof qh)) {
            z8.m();
            throw null;
        }
        composer.r();
        // m() selects l(factory) or z(). Policy, density and direction then go through wr0.w under
        // the zm0.a keys e_3, d_3 and f, and viewConfiguration goes through sx.c.
        if (composer.m()) {
            composer.l(factory);
        } else {
            composer.z();
        }
        composer.t();
        wr0.w(composer, policy, zm0.a.e_3);
        wr0.w(composer, density, zm0.a.d_3);
        wr0.w(composer, direction, zm0.a.f);
        o5.e(0, content, sx.c(composer, viewConfiguration, zm0.a.g, composer), composer, 2058660585, -2137368960);

        h95 state = vb5.h(o.viewModel.pageState, composer);
        composer.e(1175947488);
        composer.e(2138335097);
        composer.e(-492369756);
        Object remembered = composer.f();
        // The dj3 is created from the state's current value only when f() returns fn0.a.a, and is
        // stored with A; otherwise the object from f() is reused.
        if (remembered == fn0.a.a) {
            remembered = vb5.u(state.getValue());
            composer.A(remembered);
        }
        composer.E();
        // Keeps the last non-null page so it stays shown while the state is empty.
        dj3 mutableState = (dj3) remembered;
        Object value = state.getValue();
        if (value != null) {
            mutableState.setValue(value);
        }
        composer.E();
        Object dataRaw = mutableState.getValue();
        // Nothing is rendered until a non-null page has arrived. The cast then requires a
        // PageState.PageRectRatio and throws ClassCastException for any other type.
        if (dataRaw != null) {
            PageState.PageRectRatio page = (PageState.PageRectRatio) dataRaw;
            o.pageContent.render(page, composer, 72);
        }
        composer.E();
        composer.E();
        composer.E();
        composer.F();
        composer.E();
        composer.E();
        return he6.a;
    }
}
