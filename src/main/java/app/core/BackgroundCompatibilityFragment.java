/*
 * Builds the background-compatibility settings screen around one view model held in a lazy holder.
 * The constructor creates that holder for BackgroundCompatibilitySettingsVMImpl, resolving the
 * store from this fragment via OwnerProvider and StoreProvider. createContent hands the view model
 * to the Compose content, and bindView observes its backgroundState for the given lifecycle owner.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import eltatro.T2S.tts.settings.compatibility.BackgroundCompatibilitySettingsVMImpl;

public final class BackgroundCompatibilityFragment extends ComposeSettingsFragment
{
	public final LazyViewModel viewModel;

	public BackgroundCompatibilityFragment()
	{
		OwnerProvider provider = new OwnerProvider(this);
		viewModel = LazyFactory.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(BackgroundCompatibilitySettingsVMImpl.class), new StoreProvider(provider), null);
	}

	@Override
	public final ComposableContent4 createContent(ContentContext context)
	{
		// The cast holds because the holder was created for BackgroundCompatibilitySettingsVMImpl
		// in the constructor.
		BackgroundCompatibilitySettingsVMImpl settingsViewModel = (BackgroundCompatibilitySettingsVMImpl) viewModel.getValue();

		return new BackgroundCompatibilityContent(settingsViewModel);
	}

	@Override
	public final void bindView(View view, LifecycleOwnerState lifecycleOwner, Bundle savedInstanceState)
	{
		ObservableValue state = ((BackgroundCompatibilitySettingsVMImpl) viewModel.getValue()).backgroundState;

		state.observe(lifecycleOwner, new BackgroundStateObserver(state, state, this, view));
	}
}
