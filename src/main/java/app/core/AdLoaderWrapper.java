/*
 * Wraps a remote ad loader created from a context and ad unit ID. The constructor obtains the
 * loader by running AdLoaderTask, getResponseInfo reads response data from it, and showAd attaches
 * a listener holder and the given activity. Each remote call is skipped when the loader is null,
 * and a RemoteException is logged instead of thrown.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

public final class AdLoaderWrapper extends AdListenerBase {

	public final SpeechServiceInterface adLoader;
	public final Context appContext;
	public final ListenerHolder contentCallback;


	public AdLoaderWrapper(Context context, String adUnitId) {
		// The application context is kept rather than the passed one, so the wrapper does not hold
		// on to an activity.
		appContext = context.getApplicationContext();

		AdsFactory adsFactory = AdsRegistry.instance.factory;
		AdsSettings settings = new AdsSettings();
		// execute receives the context and false, and its result is cast to
		// SpeechServiceInterface; the methods below tolerate a null loader.
		adLoader = (SpeechServiceInterface) new AdLoaderTask(context, adUnitId, settings).execute(context, false);

		contentCallback = new ListenerHolder();
	}

	@Override
	public ResponseInfo getResponseInfo() {
			ParcelableInfo originalReqInfo = null;
			try {
				if (adLoader != null) {
					originalReqInfo = adLoader.getResponseInfo();
				}
			} catch (RemoteException e) {
				Logger3.error("#007 Could not call remote method.", e);
			}
			// With no loader or a failed call, this still returns a ResponseInfo wrapping null
			// rather than null itself.
			return new ResponseInfo(originalReqInfo);
	}

	@Override
	public void showAd(Activity activity){

			// The holder's listener is set before the holder is attached, so the loader receives
			// it already filled in.
			contentCallback.listener = Helpers2.FORCED;

			try {
				if (adLoader != null) {
					adLoader.attachListener(contentCallback);
					adLoader.attachSession(new ActivityRef(activity));
				}
			} catch (RemoteException e) {
				Logger3.error("#007 Could not call remote method.", e);
			}
	}




}
