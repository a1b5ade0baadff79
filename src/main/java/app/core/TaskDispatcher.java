/*
 * A Runnable that performs one action on target, chosen by kind at construction. Kinds 0 to 5 each
 * cast target to their own type, and any other kind casts it to jx9. If target has the wrong type,
 * run throws ClassCastException.
 */
package app.core;

import android.os.RemoteException;

import java.util.Collections;

public final class TaskDispatcher implements Runnable {
    public final Object target; 
    public final int kind;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                g38 callback = ((gs9) this.target).D;
                // With no callback nothing happens. A RemoteException from r3 is caught and
                // reported through pg8.g(5) rather than escaping run.
                if (callback != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        callback.r3(Collections.emptyList());
                    } catch (RemoteException unused) {
                        pg8.g(5);
                    }
                }
                break;
            case 1:
                ((wq7) this.target).b();
                break;
            case 2:
                ((pl8) this.target).destroy();
                break;
            case 3:
                lb9 lb9Var = (lb9) this.target;
                lb9Var.b.a.a(lb9Var.a, false);
                break;
            case 4:
                ((tp9) this.target).d.c.c(r1a.d(4, null, null));
                break;
            case 5:
                so9 so9Var = (so9) this.target;
                // C4 is called while holding so9Var's monitor.
                synchronized (so9Var) {
                    so9Var.C4(3, "Signal collection timeout.");
                }
                break;
            default:
                ((jx9) this.target).d.c(r1a.d(6, null, null));
                break;
        }
    }
}
