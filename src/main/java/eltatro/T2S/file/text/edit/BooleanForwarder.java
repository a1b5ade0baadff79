package eltatro.T2S.file.text.edit;

import app.core.LiveDataObserver;
import app.core.LiveSource;
import app.core.MutableLiveValue;
import app.core.ValueHolder4;

/**
 * Copies each change of the observed boolean into target, with null treated as false.
 */
public final class BooleanForwarder extends LiveDataObserver {
	public final LiveSource source;
	public final ValueHolder4 target;

	public BooleanForwarder(MutableLiveValue source, MutableLiveValue observed, ValueHolder4 target) {
		super(observed);
		this.source = source;
		this.target = target;
	}

	@Override
	public void onChanged(Object value) {
		Boolean bool = (Boolean) value;
		target.setValue((bool != null ? bool : false));
	}
}
