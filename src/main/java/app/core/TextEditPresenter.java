/*
 * No-argument lambda that refreshes the HistoryScreen's view model and returns UnitValue.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextEditPresenter extends Lambda implements Function0 {
	public final HistoryScreen view;

	public TextEditPresenter(HistoryScreen view) {
		super(0);
		this.view = view;
	}

	@Override
	public final Object invoke() {
		view.vm.refresh();
		return UnitValue.INSTANCE;
	}
}
