/*
 * Holds the execution part of a crash-report event: thread list, exception, app-exit info, signal
 * and binary images. Values are set once in the constructor and read through the overridden
 * getters. equals compares against any object of the parent type through its getters, so it
 * matches other implementations with the same contents. threads, exception and appExitInfo may be
 * null, while equals and hashCode call methods on signal and binaries directly, so those two must
 * be non-null.
 */
package app.core;

public final class Execution extends CrashReport.Session.Event.Application.Execution {
   public final ReportList<ThreadInfo> threads;
   public final ExceptionInfo exception;
   public final CrashReport.AppExitInfo appExitInfo;
   public final Signal signal;
   public final ReportList<BinaryImage> binaries;

   /**
    * Always fails with a NullPointerException, since throwing null throws one, so instances come
    * only from the five-argument constructor.
    */
   public Execution() {
      throw null;
   }

   public Execution(ReportList<ThreadInfo> threads, ExceptionInfo exception, CrashReport.AppExitInfo appExitInfo, Signal signal, ReportList<BinaryImage> binaries) {
      this.threads = threads;
      this.exception = exception;
      this.appExitInfo = appExitInfo;
      this.signal = signal;
      this.binaries = binaries;
   }

   @Override
   public final CrashReport.AppExitInfo getAppExitInfo() {
      return this.appExitInfo;
   }

   @Override
   public final ReportList<BinaryImage> getBinaries() {
      return this.binaries;
   }

   @Override
   public final ExceptionInfo getException() {
      return this.exception;
   }

   @Override
   public final Signal getSignal() {
      return this.signal;
   }

   @Override
   public final ReportList<ThreadInfo> getThreads() {
      return this.threads;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      boolean same = true;
      // Identity short-circuits to true without comparing any field.
      if (other != this) {
         if (other instanceof CrashReport.Session.Event.Application.Execution) {
            CrashReport.Session.Event.Application.Execution execution = (CrashReport.Session.Event.Application.Execution)other;
            ReportList<ThreadInfo> threads = this.threads;
            // A null field here matches only a null getter result on the other side.
            if (threads == null) {
               if (execution.getThreads() != null) {
                  return false;
               }
            } else if (!threads.equals(execution.getThreads())) {
               return false;
            }

            ExceptionInfo exception = this.exception;
            if (exception == null) {
               if (execution.getException() != null) {
                  return false;
               }
            } else if (!exception.equals(execution.getException())) {
               return false;
            }

            CrashReport.AppExitInfo appExitInfo = this.appExitInfo;
            if (appExitInfo == null) {
               if (execution.getAppExitInfo() != null) {
                  return false;
               }
            } else if (!appExitInfo.equals(execution.getAppExitInfo())) {
               return false;
            }

            // Last, signal and binaries must both be equal; any earlier mismatch has already
            // returned false.
            if (this.signal.equals(execution.getSignal()) && this.binaries.equals(execution.getBinaries())) {
               result = same;
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      ReportList<ThreadInfo> threads = this.threads;
      // Starts at 0 so a null appExitInfo hashes as 0, just as null threads and exception do
      // below.
      int exitInfoHash = 0;
      int threadsHash;
      if (threads == null) {
         threadsHash = 0;
      } else {
         threadsHash = threads.hashCode();
      }

      ExceptionInfo exception = this.exception;
      int exceptionHash;
      if (exception == null) {
         exceptionHash = 0;
      } else {
         exceptionHash = exception.hashCode();
      }

      CrashReport.AppExitInfo appExitInfo = this.appExitInfo;
      if (appExitInfo != null) {
         exitInfoHash = appExitInfo.hashCode();
      }

      // Folds the fields in the same order equals checks them: begin with threadsHash XOR 1000003,
      // then for each next field multiply by 1000003 and XOR in its hash, letting int overflow
      // wrap. With threadsHash 0 the first factor is 1000003.
      return ((((threadsHash ^ 1000003) * 1000003 ^ exceptionHash) * 1000003 ^ exitInfoHash) * 1000003 ^ this.signal.hashCode()) * 1000003 ^ this.binaries.hashCode();
   }

   @Override
   public final String toString() {
      // Produces text such as "Execution{threads=..., exception=..., appExitInfo=..., signal=...,
      // binaries=...}", with null fields written as "null".
      StringBuilder builder = StringBuilderFactory.create("Execution{threads=");
      builder.append(this.threads);
      builder.append(", exception=");
      builder.append(this.exception);
      builder.append(", appExitInfo=");
      builder.append(this.appExitInfo);
      builder.append(", signal=");
      builder.append(this.signal);
      builder.append(", binaries=");
      builder.append(this.binaries);
      builder.append("}");
      return builder.toString();
   }
}
