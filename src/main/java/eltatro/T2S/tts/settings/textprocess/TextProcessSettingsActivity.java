/*
 * Hosts the text-processing settings fragment in its own activity, using the same theme config
 * values as the edit activity. It adds the fragment only on first creation, not when the activity
 * is restored from saved state.
 */
package eltatro.T2S.tts.settings.textprocess;

import android.os.Bundle;

import app.core.BaseActivity;
import app.core.TextProcessSettingsFragment;
import app.core.ThemeManager;

/**
 * 文本处理设置页的 Activity 宿主：只承载单个设置 fragment。
 */
public final class TextProcessSettingsActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig cabConfig = new ThemeManager.ThemeConfig(1,null,30);

    @Override
    public ThemeManager.ThemeConfig getThemeConfig() {
        return cabConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(new TextProcessSettingsFragment());
        }
    }


}
