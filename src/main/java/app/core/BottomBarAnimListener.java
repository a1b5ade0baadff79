/*
 * Animator listener that, when an animation finishes without being canceled, rebuilds the bottom
 * app bar's menu if I0 holds a non-zero value. It then passes the action menu view, mode and
 * visibility flag to the bar's F.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimListener extends AnimatorListenerAdapter {
    public boolean canceled;
    public final BottomAppBar bar;
    public final int mode;
    public final ActionMenuView view;
    public final boolean visibleAfter;

    public BottomBarAnimListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.view = actionMenuView;
        this.mode = i;
        this.visibleAfter = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android still calls onAnimationEnd after onAnimationCancel, so this flag makes canceled
        // runs skip the finishing work.
        if (!this.canceled) {
            BottomAppBar bottomAppBar = this.bar;
            int i = bottomAppBar.I0;
            // z2 records whether the menu was rebuilt and becomes F's last argument.
            boolean z2 = i != 0;
            if (i != 0) {
                // I0 is zeroed before the menu is cleared and k is called with the saved value, so
                // each non-zero value is used once.
                bottomAppBar.I0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.k(i);
            }
            this.bar.F(this.view, this.mode, this.visibleAfter, z2);
        }
    }
}
