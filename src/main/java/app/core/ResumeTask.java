/*
 * When run, starts a suspend block for a pending continuation, but only while that job is still
 * active. A failure while starting is handed back to the job as an error.
 */
package app.core;

public final class ResumeTask implements Runnable
{
    public final PendingContinuation job;
    public final SuspendBlock continuation;
    
    public ResumeTask(final PendingContinuation job, final LaunchHelper.Block continuation) {
        this.job = job;
        this.continuation = continuation;
    }
    
    @Override
    public final void run() {
        if (this.job.isActive()) {
            final SuspendBlock block = this.continuation;
            final PendingContinuation source = this.job;
            source.getClass();
            try {
                Resumable j;
                // Blocks that can create their own step do so. Others are wrapped in a plain step
                // when the job's context is EmptyContext.INSTANCE, or in a context-aware step
                // otherwise.
                if (block instanceof SuspendLambdaBase) {
                    j = ((SuspendLambdaBase)block).create(source);
                }
                else {
                    final CoroutineContext2 context = source.getContext();
                    if (context == EmptyContext.INSTANCE) {
                        j = new CoroutineStep(source, block);
                    }
                    else {
                        j = new ContextCoroutineStep(source, context, block);
                    }
                }
                // The step is intercepted and then resumed with UnitValue.INSTANCE.
                CommonHelpers.resumeCancellableWith(Helpers.intercept(j), UnitValue.INSTANCE, null);
            }
            catch (final Throwable e) {
                RuntimeHelpers.resumeWithError(source, e);
                throw null;
            }
        }
    }
}
