/*
 * Waits on a prerequisite future, then starts the worker's work and passes the result to
 * completer. get() blocks the thread that runs this. Any throwable from the cast, the wait or the
 * start goes to completer.setException instead of escaping run.
 */
package app.core;

import app.core.i33;
import app.core.lr6;

public final class WorkStarterRunnable implements Runnable {
    public final lr6 worker;
    public final i33 future;
    public final Completer completer;
    public WorkStarterRunnable(lr6 workerWrapper, Completer future, Completer completer) {
        this.worker=workerWrapper;
        this.future=future;
        this.completer=completer;
    }

    @Override
    public final void run() {
        try{
            BaseFuture ls=(BaseFuture)this.future;
            ls.get();
            LogFactory logger=LogFactory.get();
           String.format("Starting work for %s",this.worker.H.c);
           logger.debug();

            // The result is stored on the worker before it is handed to completer.
            this.worker.U=this.worker.I.startWork();

            completer.set(this.worker.U);

        }catch (Throwable throwable){
            completer.setException(throwable);
        }
    }
}
