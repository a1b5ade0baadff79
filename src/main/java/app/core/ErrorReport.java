/*
 * Error record whose fields hold a message, a class name, stack text and a nested cause report. It
 * is filled from a Throwable chain, from a ContextBundle's parts, or from a bare message.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public final class ErrorReport {

   public Object cause;
   public Object message;
   public Object className;
   public Object stackTrace;

   public ErrorReport() {
      this.message = "";
      this.className = "";
      this.stackTrace = "";
   }

   /**
    * Builds one report per link of the cause chain by recursion, stopping when getCause returns
    * null. The given formatter renders each stack trace to text.
    */
   public ErrorReport(Throwable e, StackTraceFormatter formatter) {
      this.message = e.getLocalizedMessage();
      this.className = e.getClass().getName();
      this.stackTrace = formatter.format(e.getStackTrace());
      Throwable nested = e.getCause();
      ErrorReport nestedReport;
      if(nested != null) {
         nestedReport = new ErrorReport(nested, formatter);
      } else {
         nestedReport = null;
      }
      this.cause = nestedReport;
   }

   public ErrorReport(ContextBundle source) {
      this.message = (Context) source.context;
      this.className = (TargetSpec) source.target;
      this.stackTrace = (Bundle) source.extras;
      this.cause = (OptionSpec) source.options;
   }

   public ErrorReport(String message) {
      this();
      this.message = message;
      this.className = "";
      this.stackTrace = "application/epub+zip";
      this.cause = null;
   }
}
