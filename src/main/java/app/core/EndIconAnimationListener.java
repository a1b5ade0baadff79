/*
 * After an animation ends, passes the layout's m field to setChecked on its c_3 and then calls
 * start on its s, in that order.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconAnimationListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.b layout;

    public EndIconAnimationListener(com.google.android.material.textfield.b layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        com.google.android.material.textfield.b layout = this.layout;
        layout.c_3.setChecked(layout.m);
        this.layout.s.start();
    }
}
