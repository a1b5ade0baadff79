/*
 * Shows the compatibility warning screen. Once the view exists, it binds the presenters'
 * compatibility value to the warning TextView through a TextBinding and registers that binding's
 * effect with the lifecycle owner.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import eltatro.T2S.R;

public final class CompatibilityWarningFragment extends BaseFragment<ComponentPresenters> {

    public CompatibilityWarningFragment() {
        super(R.layout.settings_compatibility_warning);
    }

    @Override
    public void onViewCreatedWithBindings(View view, Owner lifecycle, Bundle savedInstanceState) {
        TextView tvWarning = view.findViewById(R.id.warning);

        LiveValue.Mutable compatibility = getPresenters().compatibility;
        // Nothing is bound when the lifecycle is already disposed, so no effect is attached to a
        // finished owner.
        if (!EffectUtils.isDisposed(lifecycle)) {
            EffectBinding binding = new TextBinding(lifecycle, lifecycle, compatibility, tvWarning);
            lifecycle.prepareEffects();
            lifecycle.effects.add(binding.effect);
        }
    }
}
