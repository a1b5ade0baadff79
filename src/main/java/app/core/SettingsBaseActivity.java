package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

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
        this.menu = new SettingsMenu(component.stateProvider.get(), this);
        setContentView(R.layout.frame_settings_wrapper_activity);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) findViewById(R.id.settings_container)).addView(list);
        for (SettingsItem item : this.menu.items) {
            list.addView(addRow(getLayoutInflater(), list, item, this, this));
        }
    }

    /**
     * One entry's row: its title and icon; a click opens its page. An entry with a visibility
     * value is hidden while the value is DISABLE.
     */
    public static TextView addRow(LayoutInflater inflater, ViewGroup list, SettingsItem item, LifecycleOwner owner, Activity activity) {
        TextView row = (TextView) inflater.inflate(R.layout.settings_menu_item, list, false);
        row.setText(item.titleRes);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        row.setOnClickListener(view -> openPage(activity, item));
        if (item.visibility != null) {
            item.visibility.observe(owner, visibility ->
                    row.setVisibility(visibility == SettingsItem.ItemVisibility.DISABLE ? View.GONE : View.VISIBLE));
        }
        return row;
    }

    /**
     * An activity page starts on its own; a fragment page opens in a settings sub-screen under the
     * entry's title.
     */
    public static void openPage(Activity activity, SettingsItem item) {
        if (item.target instanceof ActivityTarget) {
            activity.startActivity(new Intent(activity, ((ActivityTarget) item.target).activityClass), null);
        } else {
            SettingSubActivity.Starter.INSTANCE.start(activity, item.titleRes,
                    ((SettingsItem.FragmentTarget) item.target).fragmentClass, true);
        }
    }
}
