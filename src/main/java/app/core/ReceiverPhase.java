/*
 * Enum of three phases, INITIAL, RECEIVER and OTHER, declared in that order with no data attached.
 */
package app.core;

public enum ReceiverPhase {
   INITIAL,
   RECEIVER,
   OTHER;

   private ReceiverPhase() {
   }
}
