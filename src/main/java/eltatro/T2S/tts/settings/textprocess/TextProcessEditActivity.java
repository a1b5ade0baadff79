/*
 * Hosts the rule-editing fragment in its own activity. EditLauncher.start builds the fragment and
 * registers the caller's EditSession under a key kept in the fragment's arguments. It then
 * registers the fragment itself under a second key, passes that key in the intent and starts this
 * activity. onCreate takes the fragment back by that key, but only on first creation.
 */
package eltatro.T2S.tts.settings.textprocess;

import android.content.Intent;
import android.os.Bundle;

import app.core.ArgumentRegistry;
import app.core.BaseActivity;
import app.core.EditProcessFragment;
import app.core.EditSession;
import app.core.TextProcessSettingsFragment;
import app.core.ThemeManager;

/**
 * 文本处理规则编辑页的 Activity 宿主：只承载单个编辑 fragment。
 * {@link EditLauncher} 负责登记参数并启动本页。
 */
public final class TextProcessEditActivity extends BaseActivity {

    public static final int NO_ARG = 0;
    public final ThemeManager.ThemeConfig cabConfig = new ThemeManager.ThemeConfig(1,null,30);

    @Override
    public ThemeManager.ThemeConfig getThemeConfig() {
        return cabConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This branch runs only on first creation; when there is saved state, nothing is taken
        // from the registry.
        if (savedInstanceState == null) {
            // 取出启动时登记的 fragment（取出即移除）；缺失则直接结束
            int key = getIntent().getIntExtra("KEY_ARG", NO_ARG);
            // Each key hands out its fragment at most once.
            Object arg = ArgumentRegistry.take(key);
            EditProcessFragment fragment = (EditProcessFragment) arg;
            if (fragment != null) {
                showFragment(fragment);
            } else {
                // If the key yields nothing, for example because it was already taken, there is no
                // fragment to show and the activity closes.
                finish();
            }
        }
    }

    public static final class EditLauncher {
        public static void start(TextProcessSettingsFragment caller, EditSession session){
            Intent intent = new Intent(caller.requireContext(),TextProcessEditActivity.class);
            EditProcessFragment fragment = new EditProcessFragment();
            Bundle bundle = fragment.getArguments();
            // A freshly built fragment has no arguments unless some were set, so a Bundle is
            // created and attached before the session key is put into it.
            if(bundle == null){
                bundle = new Bundle();
                fragment.setArguments(bundle);
            }
            // The session key travels inside the fragment's arguments rather than the intent, so
            // it reaches the code that reads the fragment's KEY_ARG_CAB entry.
            bundle.putInt("KEY_ARG_CAB", ArgumentRegistry.put(session,5000L));
            intent.putExtra("KEY_ARG",ArgumentRegistry.put(fragment,0L));
            caller.startActivity(intent, null);
        }
    }
}
