/*
 * Hosts a fragment screen and closes itself once the shared view model reports completion. On a
 * fresh start only, onCreate adds a HostFragment that carries GoProFragment's class under the "EF"
 * argument key. It then observes viewModel's state for the rest of the activity's lifecycle. Back
 * presses are filtered by consent state read from ConsentHelper.
 */
package eltatro.T2S.ads.preference;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.core.ConsentHelper;
import app.core.ConsentRegion;
import app.core.ConsentResult;
import app.core.ADPreferenceActivityBase;
import app.core.HostFragment;
import app.core.SingletonState;
import app.core.StateController;
import eltatro.T2S.ads.GoProFragment;
import app.core.UnitValue;
import kotlin.jvm.functions.Function1;

public final class ADPreferenceSettingsActivity extends ADPreferenceActivityBase {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Must be assigned before onCreate runs, because onCreate calls getState on it straight away.
     */
    public StateController viewModel;

    @Override
    public final void onBackPressed() {
        // Leaving is blocked while the consent state is unknown for a user in the EEA.
        if (ConsentHelper.getConsentState().getValue() == ConsentResult.UNKNOWN
                && ConsentHelper.getStatusState().getValue() == ConsentRegion.IN_EEA) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance gets its fragment back from the fragment manager, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            HostFragment fragment = new HostFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("EF", GoProFragment.class);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }

        LiveData state = viewModel.getState();
        // Every state other than SingletonState.Done is ignored; the Unit return value only
        // satisfies the Function1 contract.
        Function1 onState = it -> {
            if (it instanceof SingletonState.Done) {
                finish();
            }
            return UnitValue.INSTANCE;
        };
        state.observe(this, onState::invoke);
    }
}
