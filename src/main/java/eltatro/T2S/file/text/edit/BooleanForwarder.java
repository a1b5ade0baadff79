/*
 * Observes a LiveData of Boolean and copies each value into a ValueHolder4, replacing null with
 * false so the target never receives null.
 */
package eltatro.T2S.file.text.edit;

import androidx.lifecycle.LiveData;

import app.core.CallbackBase;
import app.core.ValueHolder4;

public final class BooleanForwarder extends CallbackBase<Boolean> {
	public final ValueHolder4<Boolean> target;

	public BooleanForwarder(LiveData<Boolean> observed, ValueHolder4<Boolean> target) {
		super(observed);
		this.target = target;
	}

	@Override
	public void onChanged(Boolean bool) {
		target.setValue((bool != null ? bool : false));
	}
}
