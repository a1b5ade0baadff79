/*
 * Interface that pairs a readiness query, isReady, with an onReady notification.
 */
package app.core;

public interface ReadinessListener {

  boolean isReady();

  void onReady();
}
