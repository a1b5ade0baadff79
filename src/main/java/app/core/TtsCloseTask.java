package app.core;

import kotlin.jvm.internal.Lambda;

public final class TtsCloseTask extends Lambda implements DismissCallback
{
	public final TtsErrorFragment2 host;

	public TtsCloseTask(TtsErrorFragment2 host)
	{
		super(0);
		this.host = host;
	}

	@Override
	public final Object run()
	{
		// Opens the text-to-speech engine's package before the app shuts itself down.
		host.startActivity(PackageUtils.intentFor("com.google.android.tts"), null);
		host.requireActivity().finish();
		// Runs after finish(), so the activity is already closing when the process exits.
		AppContext.exitApplication();
		return UnitValue.INSTANCE;
	}
}
