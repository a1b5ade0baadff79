/*
 * Opens EditProcessFragment in its own activity by passing registry keys instead of objects. The
 * start method registers the callback and the fragment in ObjectRegistry and carries their keys in
 * the fragment arguments and the intent. onCreate looks the fragment up by its key.
 */
package eltatro.T2S.tts.settings.textprocess.edit;

import android.content.Intent;
import android.os.Bundle;

import l.ActionCallback;
import l.BaseActivity;
import l.EditProcessFragment;
import l.ObjectRegistry;
import l.ScreenConfig;
import l.nd;

public final class EditProcessActivity extends BaseActivity {
    public final ScreenConfig.Spec config = new ScreenConfig.Spec(1, null, null, null, 14);

    public static final void start(nd fragment, ActionCallback cab) {
        Intent intent = new Intent(fragment.W0(), EditProcessActivity.class);
        // The callback is registered with 5000 and the fragment with 0; only the returned int keys
        // travel in the Bundle and the Intent.
        int cabKey = ObjectRegistry.register(cab, 5000, null);
        EditProcessFragment argFragmentInstance = new EditProcessFragment();
        Bundle bundle = argFragmentInstance.o;
        // A new argument bundle is created and set through c1 only when the fragment has none, so
        // the callback key is stored in the fragment's own arguments.
        if (bundle == null) {
            bundle = new Bundle();
            argFragmentInstance.c1(bundle);
        }
        bundle.putInt("KEY_ARG_CAB", cabKey);
        int argKey = ObjectRegistry.register(argFragmentInstance, 0, null);
        intent.putExtra("KEY_ARG", argKey);
        fragment.k1(intent, null);
    }

    @Override
    public ScreenConfig.Spec getScreenSpec() {
        return this.config;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            // A missing extra reads as 0. When the registry returns null for the key, the activity
            // finishes at once instead of showing an empty screen.
            int argKey = getIntent().getIntExtra("KEY_ARG", 0);
            EditProcessFragment argFragmentInstance = (EditProcessFragment) ObjectRegistry.get(argKey);
            if (argFragmentInstance != null) {
                showFragment(argFragmentInstance);
            } else {
                finish();
            }
        }
    }
}
