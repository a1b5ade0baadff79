package app.core;

import eltatro.T2S.ShowSpeakingActivity;

public abstract class Owner extends BaseActivity {
	public boolean injected;

	public Owner() {
		super();
		injected = false;
		addContextListener(new CallbackAdapter(this));
	}

	@Override
	public final void inject() {
		// Injection runs at most once; this must be a ShowSpeakingActivity or the cast fails.
		if (!injected) {
			injected = true;
			((ShowSpeakingMembersInjector) produce()).injectShowSpeaking((ShowSpeakingActivity) this);
		}
	}

}
