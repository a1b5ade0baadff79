/*
 * Builds a ye9 from four parts: two ch8 values taken from dh8, a yf9 created from the Context
 * supplied through contextSource, and an lza obtained from settingsSource via oza.b. The two
 * adapter fields are filled from the static values vb5.J and d9.P.
 */
package app.core;

import android.content.Context;

import app.core.ch8;
import app.core.d9;
import app.core.dh8;
import app.core.fp9;
import app.core.kf9;
import app.core.kh9;
import app.core.lza;
import app.core.oza;
import app.core.pf;
import app.core.pza;
import app.core.vb5;
import app.core.vh9;
import app.core.xza;
import app.core.ye9;
import app.core.yf9;

/**
 * A factory class used to construct {@link ye9} instances.
 */
public final class ServiceFactory7 implements pza {

    public final xza firstAdapter;
    public final xza secondAdapter;
    public final xza contextSource;
    public final xza settingsSource;

    public ServiceFactory7(kf9 contextSource, kh9 settingsSource) {
        final fp9 holder = vb5.J;
        final vh9 executor = d9.P;
        this.firstAdapter = holder;
        this.secondAdapter = executor;
        this.contextSource = contextSource;
        this.settingsSource = settingsSource;
    }

    @Override public final ye9 a() {
        final ch8 second = dh8.b;
        // pf.U is applied to each ch8 value before it is used.
        pf.U(second);
        final ch8 first = dh8.a;
        pf.U(first);
        // contextSource is stored as xza but cast back to kf9 here; its field a supplies the
        // Context through a().
        final Context context = (Context) ((kf9) this.contextSource).a.a();
        final yf9 service = new yf9(context);
        final lza settings = oza.b(this.settingsSource);
        // The ch8 values are passed with dh8.b ahead of dh8.a.
        return new ye9(second, first, service, settings);
    }
}
