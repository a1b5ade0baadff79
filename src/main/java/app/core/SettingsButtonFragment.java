/*
 * Fragment that gives its base the settings-button layout id and, once the view exists, sets a
 * click listener bound to the host activity and this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

public class SettingsButtonFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return eltatro.T2S.R.layout.widget_settings_btn;
    }

    @Override
    public final void onViewCreated(View view, Activity2 activity2, Bundle bundle) {
        view.setOnClickListener(new SettingsButtonClickListener(activity2, this));
    }
}
