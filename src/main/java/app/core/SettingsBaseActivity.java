package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dagger.hilt.internal.GeneratedComponentManager;
import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;

/**
 * The settings hub (SettingsActivity and its compatibility copy SettingsActivityCompat): lists the
 * entries of {@link SettingsMenu} and opens the page of the one clicked.
 */
public abstract class SettingsBaseActivity extends HostActivity {
    public SettingsMenu menu;

    /**
     * Which hub this is: 3 the regular one, 1 the compatibility copy.
     */
    public abstract int getScreenType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponent component =
                (ApplicationComponent) ((GeneratedComponentManager) getApplication()).generatedComponent();
        this.menu = new SettingsMenu(component.stateProvider.get());
        setContentView(R.layout.frame_settings_wrapper_activity);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) findViewById(R.id.settings_container)).addView(list);
        for (SettingsItem item : this.menu.items) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.settings_menu_item, list, false);
            row.setText(item.titleRes);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setOnClickListener(view -> openPage(item));
            // An entry with a visibility value is hidden while the value is DISABLE.
            if (item.visibility != null) {
                item.visibility.observe(this, visibility ->
                        row.setVisibility(visibility == SettingsItem.ItemVisibility.DISABLE ? View.GONE : View.VISIBLE));
            }
            list.addView(row);
        }
    }

    /**
     * An activity page starts on its own; a fragment page opens in a settings sub-screen under the
     * entry's title.
     */
    public final void openPage(SettingsItem item) {
        if (item.target instanceof ActivityTarget) {
            startActivity(new Intent(this, ((ActivityTarget) item.target).activityClass), null);
        } else {
            SettingSubActivity.Starter.INSTANCE.start(this, item.titleRes,
                    ((SettingsItem.FragmentTarget) item.target).fragmentClass, true);
        }
    }
}
