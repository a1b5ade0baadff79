/*
 * A zero-argument Kotlin lambda that sends the user to a store page for the speech engine, then
 * closes the app's activities.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TtsCloseTask extends Lambda implements Function0
{
	public final BaseFragment3 host;

	public TtsCloseTask(BaseFragment3 host)
	{
		super(0);
		this.host = host;
	}

	@Override
	public final Object invoke()
	{
		// Started before any finish call, while the host's activity is still alive to launch it.
		host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")), null);
		host.requireActivity().finish();
		// After the host's own activity, closes every other activity AppContext tracks.
		AppContext.finishAll();
		return UnitValue.INSTANCE;
	}
}
