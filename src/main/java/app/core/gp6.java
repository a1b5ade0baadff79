/*
 * Turns system bar appearance bits on and off for a window. Each change is written both to the
 * decor view's legacy system UI visibility flags and to the window's insets controller. l drives
 * bit 16 on both sides; m drives bit 8192 on the view and bit 8 on the controller. When R is null,
 * only the controller is updated.
 */
package app.core;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class gp6 extends ta {

    public final WindowInsetsController Q;
    public Window R;

    public gp6(Window window) {
        WindowInsetsController insetsController = window.getInsetsController();
        new yz4<>();
        this.Q = insetsController;
        this.R = window;
    }

    @Override
    public final void l(boolean enabled) {
        if (enabled) {
            Window window5 = this.R;
            if (window5 != null) {
                View decorView5 = window5.getDecorView();
                // OR sets only bit 16 and leaves the other flags as they were.
                decorView5.setSystemUiVisibility(decorView5.getSystemUiVisibility() | 16);
            }
            // setSystemBarsAppearance(value, mask) changes only the masked bits: value 16 turns
            // bit 16 on, and value 0 with mask 16 in the else branch turns it off.
            this.Q.setSystemBarsAppearance(16, 16);
        } else {
            Window window6 = this.R;
            if (window6 != null) {
                View decorView6 = window6.getDecorView();
                // -17 is ~16, so the AND clears bit 16 alone.
                decorView6.setSystemUiVisibility(decorView6.getSystemUiVisibility() & -17);
            }
            this.Q.setSystemBarsAppearance(0, 16);
        }
    }

    @Override
    public final void m(boolean enabled) {
        if (enabled) {
            Window window3 = this.R;
            if (window3 != null) {
                View decorView3 = window3.getDecorView();
                decorView3.setSystemUiVisibility(decorView3.getSystemUiVisibility() | 8192);
            }
            this.Q.setSystemBarsAppearance(8, 8);
        } else {
            Window window4 = this.R;
            if (window4 != null) {
                View decorView4 = window4.getDecorView();
                // -8193 is ~8192 and clears just that bit, mirroring the -17 mask in l.
                decorView4.setSystemUiVisibility(decorView4.getSystemUiVisibility() & -8193);
            }
            this.Q.setSystemBarsAppearance(0, 8);
        }
    }
}
