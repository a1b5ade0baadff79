/*
 * Runnable that carries a key, a value, a flag and a result reference into the owner's analytics
 * session and queues a FetchUserPropertiesTask there. run first performs the session's
 * worker-thread and initialization checks, then builds a payload record and hands it to the task.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredQueryRunnable
    implements Runnable
{

    public final ServiceState owner;
    public final AtomicReference resultReference;
    public final String key;
    public final String value;
    public final boolean persistFlag;

    public DeferredQueryRunnable(ServiceState owner, AtomicReference resultReference, String key, String value, boolean flag)
    {
        this.owner = owner;
        this.resultReference = resultReference;
        this.key = key;
        this.value = value;
        persistFlag = flag;
    }

    @Override
    public final void run()
    {
        AnalyticsSession ana = owner.host.getSession();
        AtomicReference atomicreference = resultReference;
        String s = key;
        String s1 = value;
        boolean flag = persistFlag;
        ana.checkOnWorkerThread();
        ana.checkInitialized();
        PayloadRecord payloadrecord = ana.createPayload(false);
        // The task gets the same AtomicReference the caller passed in, so the caller and the task
        // share one reference.
        ana.runOnService(new FetchUserPropertiesTask(ana, atomicreference, s, s1, payloadrecord, flag));
    }
}
