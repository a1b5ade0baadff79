/*
 * Holds one tint color and applies it to every non-null drawable in an array through
 * DrawableTint.setTint. invoke adapts this to SingleArgFunction by casting its argument to
 * Drawable[] and returning UnitValue.INSTANCE.
 */
package eltatro.android.widget;

import android.graphics.drawable.Drawable;
import android.os.Debug;

import common.DrawableTint;
import common.FunctionBase;
import common.SingleArgFunction;
import common.UnitValue;

final class DrawableTintAction extends FunctionBase implements SingleArgFunction {
    final int tintColor;

    @Override
    public final Object invoke(Object drawables) {
        // An argument that is not a Drawable[] fails here with ClassCastException.
        this.applyTint((Drawable[]) drawables);
        return UnitValue.INSTANCE;
    }

    public final void applyTint(Drawable[] drawables){
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        int length = drawables.length;
        for (int i = 0; i < length; i++) {
            Drawable drawable = drawables[i];
            if (drawable != null) {
                DrawableTint.setTint(drawable, tintColor);
            }
        }
    }

    DrawableTintAction(int tintColor) {
        super(1);
        this.tintColor = tintColor;
    }
}
