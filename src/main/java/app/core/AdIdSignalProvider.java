/*
 * Produces an ad-ID signal as an asynchronous result. If the vu7.H0 flag is off, a() returns an
 * oga holding an exception straight away. Otherwise it sets up an fh8 result and queues a pf8
 * lookup on dh8.a, but only when u82.b.c reports availability 0 or 2. The fh8 is transformed by
 * av9.a on the given executor. A timeout is then applied, in milliseconds, read from flag vu7.I0
 * on the scheduler. Last, j0.k0 wraps the timed result with Throwable.class and a bv9 handler that
 * runs on the same executor. zza reports the constant 40.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdIdSignalProvider implements ru9 {
    public final Context context;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final qf8 signalsSource;

    public AdIdSignalProvider(qf8 signalsSource, Context context, ScheduledExecutorService scheduledExecutorService, ch8 executor, int i) {
        this.signalsSource = signalsSource;
        this.context = context;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
    }

    @Override
    public final int zza() {
        return 40;
    }

    @Override
    public final tga a() {
        // Both flags are read from the shared yj7.d configuration each time a() runs, so changes
        // take effect on the next call.
        ju7 adIdFlag = vu7.H0;
        yj7 sharedServices = yj7.d;
        if (!((Boolean) sharedServices.c.a(adIdFlag)).booleanValue()) {
            Exception exc = new Exception("Did not ad Ad ID into query param.");
            return new oga(exc);
        }
        qf8 signalsSource = this.signalsSource;
        Context context = this.context;
        signalsSource.getClass();
        fh8 infoFuture = new fh8();
        lg8 credentialsModel = ai7.f.a;
        int availability = u82.b.c(context, 12451000);
        // The lookup only runs for availability results 0 and 2.
        if (availability == 0 || availability == 2) {
            // If neither availability code matches, no pf8 task is queued for infoFuture.
            dh8.a.execute(new pf8(context, infoFuture));
        }
        rfa transformWithExecutor = j0.o0(hga.q(infoFuture), av9.a, this.executor);
        lu7 timeoutFlag = vu7.I0;
        Long timeoutMs = (Long) sharedServices.c.a(timeoutFlag);
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The timeout is applied after the transform, so it covers both the lookup and av9.a.
        hga scheduleTimeout = (hga) j0.q0(transformWithExecutor, timeoutMs, timeUnit, scheduledExecutorService);
        return j0.k0(scheduleTimeout, Throwable.class, new bv9(this), this.executor);
    }
}
