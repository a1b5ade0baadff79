/*
 * Shows the about screen by adding an AboutFragment when the base activity asks for its fragment,
 * and uses the normal theme mode.
 */
package eltatro.T2S.about;

import l.AboutFragment;
import l.BaseActivity;
import l.ThemeOptions;

/**
 * Activity hosting the about screen.
*/
public final class AboutActivity extends BaseActivity {


    @Override
    public final void onAddFragment() {
        addFragment(new AboutFragment());
    }

    @Override
    public final ThemeOptions.Config getThemeConfig() {
        return new ThemeOptions.Config(ThemeOptions.Mode.NORMAL);
    }
}
