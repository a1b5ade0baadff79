/*
 * Marker interface that extends BillingMarkerBase and adds no members.
 */
package app.core;

public interface BillingMarker extends BillingMarkerBase {
}
