/*
 * Adapts a registered remote method into an API call whose outcome goes through a
 * TaskCompletionSource. execute runs the registered callback against the stream source's client,
 * and failures become exceptions on that source. Feature requirements and auto-resolve behaviour
 * come from the MethodRegistration. notifyResult records the source in the store's pending map and
 * attaches a PendingResultRemover listener that runs on the primary executor when the task
 * completes.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class TaskApiCall<ResultT> extends ApiCallBase {
   public final TaskCompletionSource<ResultT> completionSource;
   public final RemoteCall<Object, ResultT> method;
   public final ResultKt featureChecker;

   public TaskApiCall(int type, MethodRegistration registration, TaskCompletionSource source, ResultKt checker) {
      super(type);
      this.completionSource = source;
      this.method = registration;
      this.featureChecker = checker;
      // Type 2 calls may not use a method that auto-resolves missing features; such a pair is
      // rejected after the fields have already been assigned.
      if (type == 2 && registration.autoResolveMissing) {
         throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
      }
   }

   @Override
   public final void failWithException(RuntimeException exception) {
      this.completionSource.setException(exception);
   }

   @Override
   public final void failWithStatus(Status status) {
      TaskCompletionSource<ResultT> source = this.completionSource;
      this.featureChecker.getClass();
      // A status that carries a resolution becomes a ResolvableError and any other status a
      // PlainError; the getClass call throws NullPointerException if the checker is null.
      source.setException(status.resolution != null ? new ResolvableError(status) : new PlainError(status));
   }

   @Override
   public final Feature[] getFeatures(StreamSource<?> streamSource) {
      return ((MethodRegistration)this.method).features;
   }

   @Override
   public final boolean isAutoResolveMissing(StreamSource<?> streamSource) {
      return ((MethodRegistration)this.method).autoResolveMissing;
   }

   @Override
   public final void notifyResult(ResultStore store, boolean value) {
      TaskCompletionSource<ResultT> source = this.completionSource;
      // The source is recorded as pending before the listener is added, so the listener can find
      // the source in the store when it runs.
      store.pending.put(source, value);
      Task<ResultT> task = source.task;
      PendingResultRemover remover = new PendingResultRemover(0, store, source);
      task.getClass();
      MainThreadExecutor executor = TaskExecutors.primary;
      task.listeners.addListener(new OnCompleteListener<>(executor, remover));
      task.flush();
   }

   @Override
   public final void execute(StreamSource<?> streamSource) {
      try {
         ((MethodRegistration)this.method).remoteCall.callback.execute(streamSource.client, this.completionSource);
      } catch (DeadObjectException exception) {
         throw rethrowUnchecked(exception);
      } catch (RuntimeException exception) {
         this.completionSource.setException(exception);
      } catch (RemoteException exception) {
         this.failWithStatus(ApiExceptionMapper.map(exception));
         return;
      }

   }

   // Rethrows a checked exception without declaring it on the overriding method.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Generic erasure removes the cast at runtime, so the original checked exception is thrown
      // unchanged; the RuntimeException return type lets the caller write throw.
      throw (T) thrown;
   }
}
