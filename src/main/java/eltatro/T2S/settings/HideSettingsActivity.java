/*
 * Hosts a HideSettingsFragment as the whole content of the activity and acts as its
 * SettingsProvider, handing it a fixed list of three settings entries. The list is built once in a
 * static initializer, and every instance shares it through the items field. The first two entries
 * only open their fragments. The third also carries a Boolean value read from
 * AppPrefs.isWarningHidden.
 */
package eltatro.T2S.settings;

import eltatro.T2S.browser.R;

import java.util.List;

import common.AppPrefs;
import common.BaseActivity;
import common.ChangeEvent;
import common.ExtraSettingsFragment;
import common.HideSettingsFragment;
import common.SettingsItem;
import common.SettingsProvider;
import common.ThemeOptions;
import common.TtsEngineFragment;
import common.ValueProvider;
import common.WarningFragment;
import l.cef;
import l.kz;
import l.lv;

public final class HideSettingsActivity extends BaseActivity implements SettingsProvider {

    public static final Companion INSTANCE = new Companion();

	@Override
	public ThemeOptions.Config getThemeOptions() {
		return new ThemeOptions.Config(ThemeOptions.Mode.NORMAL);
	}

	@Override
	public void showContent() {
		kz fragmentTransaction = iI().i();

		// The fragment goes straight into android.R.id.content, so no layout of its own is
		// inflated for this activity.
		fragmentTransaction.I(android.R.id.content, new HideSettingsFragment());

		fragmentTransaction.I();
	}

	@Override
	public List<SettingsItem> getItems() {
		// Every instance returns the same static list object, so a change made to it by one caller
		// would be seen by all.
		return items;
	}

	public static final class Companion {
		private Companion() {
        }
    }

	private final List<SettingsItem> items = ITEMS;

	private static final List<SettingsItem> ITEMS;
	static {
		// Each entry gives a title resource, an icon resource (0 for the third), the fragment to
		// open, an optional value provider and a trailing int. Only the third entry supplies a
		// provider.
		ITEMS = cef.I(new SettingsItem[]{
				new SettingsItem(R.string.warning, R.drawable.ic_warning_black_24dp, new SettingsItem.FragmentTarget(WarningFragment.class), null, 8),
				new SettingsItem(R.string.set_tts_engine, R.drawable.ic_volume_up_black_24dp, new SettingsItem.FragmentTarget(TtsEngineFragment.class), null, 8),
				new SettingsItem(2131755221, 0, new SettingsItem.FragmentTarget(ExtraSettingsFragment.class), new ValueProvider<Boolean>() {
					@Override
					public void bind(lv owner, ChangeEvent listener) {
					}

					@Override
					public Boolean getValue() {
						// The value is read from preferences on each call rather than cached, so
						// it reflects the latest stored flag.
						return AppPrefs.isWarningHidden();
					}

					@Override
					public void onChanged(ChangeEvent listener) {
					}

					@Override
					public void setValue(ChangeEvent listener) {
					}
				}, 2)
		});
	}
}
