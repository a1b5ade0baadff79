/*
 * Callbacks for an ad's lifecycle, from load and impression through clicks to close, plus metadata
 * changes and errors reported as an int code.
 */
package app.core;

import android.os.IInterface;

public interface AdEventListener extends IInterface {

	public void onAdOpened();
	public void onAdLoaded();
	public void onAdImpression();
	public void onAdClosed();
	public void onAdClicked();
	public void onAdSwipeGestureClicked();
	public void onAdMetadataChanged(final AdMetadata adMeta);
	public void onError(final int code);


}
