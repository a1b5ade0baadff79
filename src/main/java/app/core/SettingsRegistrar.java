/*
 * b builds a w31 from the container's Context, the c() result of its lu1, and the ab2 and eg6
 * entries fetched via t and h. a always returns false.
 */
package app.core;

import android.content.Context;

import app.core.ab2;
import app.core.ds5;
import app.core.eg6;
import app.core.im4;
import app.core.lk0;
import app.core.lu1;
import app.core.w31;

public final class SettingsRegistrar implements lk0, ds5.a {
    @Override
    public Object b(im4 container) {
        return new w31(container.c(Context.class), container.c(lu1.class).c(), container.t(ab2.class), container.h(eg6.class));
    }

    public static String joinWithFloat(String prefix, float f, String suffix) {
        // The float uses Java's string conversion, so joinWithFloat("x=", 1.5f, "!") gives
        // "x=1.5!".
        String joined = prefix + f + suffix;
        return joined;
    }

    @Override
    public boolean a(char c, int i, CharSequence charSequence) {
        ScaleModeController.XLargeMode xLargeMode = ScaleModeController.XLargeMode.INSTANCE;
        return false;
    }

}
