/*
 * Helper type that adds HelperContract to ResultWrapper without new members.
 */
package app.core;

public class BaseAdsHelper extends ResultWrapper implements HelperContract {
}
