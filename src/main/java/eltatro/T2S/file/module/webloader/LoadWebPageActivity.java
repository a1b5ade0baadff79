/*
 * Screen that hosts LoadWebPageFragment with an Explode transition on the address bar. Any tap on
 * the content root and any finish call go through confirmExit, which plays the exit transition
 * before the activity really closes.
 */
package eltatro.T2S.file.module.webloader;

import android.os.Bundle;
import android.transition.Explode;
import android.transition.Transition;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import eltatro.T2S.R;

import app.core.BaseActivity;
import app.core.LoadWebPageFragment;
import app.core.ThemeManager;

public final class LoadWebPageActivity extends BaseActivity {
    public final ThemeManager.ThemeConfig retryPolicy = new ThemeManager.ThemeConfig(3, null, 30);
    public boolean confirmedExit;

    @Override
    public ThemeManager.ThemeConfig getThemeConfig() {
        return retryPolicy;
    }

    public void confirmExit() {
        // The flag is set before finishAfterTransition, which calls finish again when it is done;
        // the flag makes that second call reach super.finish instead of looping back here.
        confirmedExit = true;
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void finish() {
        if (confirmedExit) {
            super.finish();
        } else {
            confirmExit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate adds content, or the request
        // throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Transition outside = new Explode();
        outside.addTarget(R.id.address_bar);
        getWindow().setEnterTransition(outside);
        getWindow().setExitTransition(outside);
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.content).setOnClickListener(new FinishOnClickListener(this, this));
        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            showFragment(new LoadWebPageFragment());
        }
    }
}
