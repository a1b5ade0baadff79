package app.core;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import eltatro.T2S.ShowSpeakingActivity;

/**
 * Generated injecting base of {@link ShowSpeakingActivity}: injects it once its context is
 * available and makes its view model come from the graph.
 */
public abstract class Owner extends BaseActivity {
	public boolean injected;

	public Owner() {
		super();
		injected = false;
		addOnContextAvailableListener(context -> inject());
	}

	@Override
	public final void inject() {
		// Injection runs at most once; this must be a ShowSpeakingActivity or the cast fails.
		if (!injected) {
			injected = true;
			((ShowSpeakingMembersInjector) generatedComponent()).injectShowSpeaking((ShowSpeakingActivity) this);
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
