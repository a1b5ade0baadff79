/*
 * MutableLiveData that rejects null in setValue and postValue and skips setValue when the new
 * value equals the current one, while the constructor sets its initial value without either check.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

public class ValueHolder4<T> extends MutableLiveData<T> {

    public ValueHolder4(T value) {
        super.setValue(value);
    }

    @Override
    public void setValue(T value) {
        if (value == null) throw new NullPointerException();
        if (!value.equals(super.getValue())) {
            super.setValue(value);
        }
    }

    @Override
    public final void postValue(T value) {
        if (value == null) throw new NullPointerException();
        super.postValue(value);
    }
}
