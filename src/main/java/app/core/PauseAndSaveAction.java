/*
 * Pauses an ad controller and returns the presenter's current result, ignoring the argument passed
 * to apply.
 */
package app.core;

public final class PauseAndSaveAction implements ApplyFunction
{
	public final AdController fragment;
	public final AdParameters settings;
	public final ResultPresenter presenter;

	public PauseAndSaveAction(AdFragment fragment, AdParameters settings, ResultPresenter presenter)
	{
		this.fragment = fragment;
		this.settings = settings;
		this.presenter = presenter;
	}

	@Override
	public final Object apply(Object obj)
	{
		AdController fragment = this.fragment;
		AdParameters settings = this.settings;
		ResultPresenter presenter = this.presenter;

		// The reset runs only when resetOnPause is set, and before both pause calls.
		if (settings.resetOnPause)
			fragment.reset();

		fragment.performPause();
		fragment.onPause();

		return presenter.getResult();
	}
}
