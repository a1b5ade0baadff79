/*
 * Shows a translucent window whose fragment_container slides away before the activity closes.
 * onCreate dims the root content view by animating the color of contentBackground. Every exit,
 * including Back, goes through exitWithAnimation: it first tells each ExitAwareComponent, then
 * slides the container off the bottom, and calls finish() only when that animation ends. onPause
 * turns off the system transition so that only these animations are seen.
 */
package eltatro.T2S.web;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import common.BackgroundFadeListener;
import common.BaseActivity;
import common.ContentClickListener;
import common.ExitAwareComponent;
import common.R;
import common.SimpleAnimationListener;
import common.WindowMode;
import common.WindowStyle;

public class LoadWebPageActivity extends BaseActivity {

    public ColorDrawable contentBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }

        setWindowStyle(new WindowStyle(WindowMode.TRANSLUCENT));

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the status bar is made translucent, so the content is drawn
            // beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_web_page);

        findViewById(android.R.id.content).setOnClickListener(new ContentClickListener(this));

        contentBackground = new ColorDrawable(Color.TRANSPARENT);
        // The root view gets its own drawable, starting fully transparent, so the exit step can
        // later reset its color directly through contentBackground.
        findViewById(android.R.id.content).setBackground(contentBackground);

        // Fades the background from transparent to translucent black.
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(Color.TRANSPARENT, 0x7D000000);
        // ArgbEvaluator blends each color channel separately, whereas plain int interpolation
        // between packed colors would pass through unrelated hues.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(620);
        animator.addUpdateListener(new BackgroundFadeListener(this));
        animator.start();
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    public final void exitWithAnimation() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        for (ExitAwareComponent loadAdComponent : getComponents(ExitAwareComponent.class))
            loadAdComponent.onExit();

        final View fragmentContainer = findViewById(R.id.fragment_container);
        // Any animation still attached to the container is dropped so that it cannot run alongside
        // the exit slide.
        fragmentContainer.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.offscreen_bottom);
        // fillAfter keeps the container at its offscreen end position until finish(), so it does
        // not snap back for a frame.
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (0 != 0) {
                    System.exit(Debug.isDebuggerConnected() ? 1 : 0);
                }
                // The status bar and the background are both cleared, so the window is fully
                // transparent when finish() runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                contentBackground.setColor(Color.TRANSPARENT);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fragmentContainer.setAnimation(animation);
        animation.start();
    }

    @Override
    public void onPause() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        super.onPause();
        // Passing 0, 0 removes the default window transition, since exitWithAnimation already
        // animates the exit.
        overridePendingTransition(0, 0);
    }
}
