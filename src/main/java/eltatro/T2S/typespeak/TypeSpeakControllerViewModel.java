/*
 * Holds the shared type-speak settings and exposes FULL_SIZE as LiveData. Each new Boolean is
 * wrapped by BooleanMapper into a one-time consumable value.
 */
package eltatro.T2S.typespeak;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.core.TypeSpeakSettings;
import app.core.ViewModelBase;

public final class TypeSpeakControllerViewModel extends ViewModelBase {
    public final TypeSpeakSettings state;
    public final LiveData enabledState;

    public TypeSpeakControllerViewModel(final TypeSpeakSettings state) {
        this.state = state;
        this.enabledState = Transformations.map(this.state.FULL_SIZE, new BooleanMapper<>());
    }
}
