/*
 * Contract for passing signals along, checking readiness and reporting messages.
 */
package app.core;

public interface StreamDetectorAdapter {
   void dispatch(SignalData ... signals);

   boolean isReady();

   void report(String message);
}
