/*
 * Serves a fixed ScreenConfig.Spec and the list held in dd6.a to the base activity, and shows
 * MoreOptionsFragment. The fragment is added only on a fresh start; with a saved state it is not
 * shown again.
 */
package eltatro.T2S.tts.settings.more;

import android.os.Bundle;

import java.util.List;

import l.BaseActivity;
import l.MoreOptionsFragment;
import l.OptionItem;
import l.OptionItemsProvider;
import l.ScreenConfig;
import l.dd6;

public final class MoreOptionsActivity extends BaseActivity implements OptionItemsProvider {
    public final ScreenConfig.Spec config;
    public final List<OptionItem> items;

    public MoreOptionsActivity() {
        List<OptionItem> emptyList = dd6.a;
        this.config = new ScreenConfig.Spec(1, null, null, null, 14);
        this.items = emptyList;
    }

    @Override
    public ScreenConfig.Spec getScreenSpec() {
        return this.config;
    }

    @Override
    public List<OptionItem> getOptionItems() {
        return this.items;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            showFragment(new MoreOptionsFragment());
        }
    }
}
