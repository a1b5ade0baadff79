/*
 * Sets up a floating action button's elevation animations and background. k maps view states to
 * elevation and translationZ animations, most of them built by createElevationAnimator. g builds
 * the background as a tinted border drawable, optionally layered over a gradient ring, and wraps
 * it in a RippleDrawable. f and o decide the extra padding around the button. Several overrides do
 * nothing, and both i and k call q.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eltatro.T2S.R;

import java.util.ArrayList;

public final class RippleFabImpl extends com.google.android.material.floatingactionbutton.d {

    public RippleFabImpl(FloatingActionButton floatingActionButtonImpl, FloatingActionButton.b impl) {
        super(floatingActionButtonImpl, impl);
    }

    /**
     * Sets elevation to f at once and animates translationZ to f2 over 100 ms; both animators
     * start together.
     */
    public final AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(
                ObjectAnimator.ofFloat(this.v, "elevation", f).setDuration(0L))
                .with(ObjectAnimator.ofFloat(this.v, View.TRANSLATION_Z, f2).setDuration(100L));
        animatorSet.setInterpolator(com.google.android.material.floatingactionbutton.d.C);
        return animatorSet;
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final float e() {
        return this.v.getElevation();
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void f(Rect rect) {
        // When w's outer O flag is set, the padding comes from the superclass.
        if (((FloatingActionButton.b) w).this$0.O) {
            super.f(rect);
            return;
        }
        boolean belowMinTouchTarget = f && this.v.getSizeDimension() < k;
        if (belowMinTouchTarget) {
            // Pads all four sides by half the shortfall: k 48 and size 40 give 4 on each side.
            // Otherwise the rect is zeroed.
            int margin = (k - this.v.getSizeDimension()) / 2;
            rect.set(margin, margin, margin, margin);
        } else rect.set(0, 0, 0, 0);
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void g(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        ShapeBackgroundDrawable borderDrawable = createBorderDrawable();
        this.b_4 = borderDrawable;
        borderDrawable.setTintList(colorStateList);
        if (mode != null) {
            this.b_4.setTintMode(mode);
        }
        this.b_4.attachContext(v.getContext());
        Drawable shapeDrawable;
        // A positive i adds the gradient ring. Zero or less uses the border drawable alone and
        // clears d_3.
        if (i > 0) {
            Context context = v.getContext();
            ShapeModel shapeModel = a;
            shapeModel.getClass();
            RoundedGradientDrawable roundedGradientDrawable = new RoundedGradientDrawable(shapeModel);
            Object obj = ColorResources.LOCK;
            int colorStart = ColorResources.Resolver.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int colorMid = ColorResources.Resolver.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int colorEnd = ColorResources.Resolver.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int colorLow = ColorResources.Resolver.getColor(context, R.color.design_fab_stroke_end_outer_color);
            roundedGradientDrawable.colorStart = colorStart;
            roundedGradientDrawable.colorMid = colorMid;
            roundedGradientDrawable.colorEnd = colorEnd;
            roundedGradientDrawable.colorLow = colorLow;

            float f = i;
            // The stroke width and the invalidation change only when the radius differs; for
            // example, i 3 gives a stroke of about 4.0.
            if (roundedGradientDrawable.radius != f) {
                roundedGradientDrawable.radius = f;
                roundedGradientDrawable.paint.setStrokeWidth(1.3333f * f);
                roundedGradientDrawable.dirty = true;
                roundedGradientDrawable.invalidateSelf();
            }

            if (colorStateList != null) {
                // The tint's color for the drawable's current state becomes the default; when no
                // state matches, the old default is kept.
                roundedGradientDrawable.defaultColor = colorStateList.getColorForState(roundedGradientDrawable.getState(), roundedGradientDrawable.defaultColor);
            }
            roundedGradientDrawable.tint = colorStateList;
            roundedGradientDrawable.dirty = true;
            roundedGradientDrawable.invalidateSelf();


            this.d_3 = roundedGradientDrawable;

            ShapeBackgroundDrawable backgroundDrawable = this.b_4;
            backgroundDrawable.getClass();
            RoundedGradientDrawable roundedGradientDrawable1 = this.d_3;
            roundedGradientDrawable1.getClass();
            // LayerDrawable draws in array order, so the ring is drawn first and the border on top
            // of it.
            shapeDrawable = new LayerDrawable(new Drawable[]{roundedGradientDrawable1, backgroundDrawable});
        } else {
            this.d_3 = null;
            shapeDrawable = this.b_4;
        }
        ColorStateList rippleColor = RippleColors.toRippleColor(colorStateList2);
        // The ripple has no mask and takes its color from the second color list. The result is
        // stored in both c and e.
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, shapeDrawable, null);
        this.c = rippleDrawable;
        e = rippleDrawable;
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void h() {
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void i() {
        q();
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void j(int[] iArr) {
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void k(float f, float f2, float f3) {
        StateListAnimator stateListAnimator = new StateListAnimator();
        // State D animates translationZ to f3, while E, F and G animate it to f2; elevation goes
        // to f in each of them.
        stateListAnimator.addState(com.google.android.material.floatingactionbutton.d.D, createElevationAnimator(f, f3));
        stateListAnimator.addState(com.google.android.material.floatingactionbutton.d.E, createElevationAnimator(f, f2));
        stateListAnimator.addState(com.google.android.material.floatingactionbutton.d.F, createElevationAnimator(f, f2));
        stateListAnimator.addState(com.google.android.material.floatingactionbutton.d.G, createElevationAnimator(f, f2));
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        arrayList.add(ObjectAnimator.ofFloat(this.v, "elevation", f).setDuration(0L));
        // On API 24 and below, an extra 100 ms step animates translationZ to its current value
        // before it drops to 0. State H therefore takes 200 ms there and 100 ms otherwise.
        if (Build.VERSION.SDK_INT <= 24) {
            FloatingActionButton floatingActionButtonImpl = this.v;
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButtonImpl,
                    View.TRANSLATION_Z, floatingActionButtonImpl.getTranslationZ()).setDuration(100L));
        }
        arrayList.add(ObjectAnimator.ofFloat(this.v, View.TRANSLATION_Z, 0.0f).setDuration(100L));
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(com.google.android.material.floatingactionbutton.d.C);
        stateListAnimator.addState(com.google.android.material.floatingactionbutton.d.H, animatorSet);
        stateListAnimator.addState(com.google.android.material.floatingactionbutton.d.I, createElevationAnimator(0.0f, 0.0f));
        this.v.setStateListAnimator(stateListAnimator);

        // q runs only when o reports that padding applies.
        if (o()) {
            q();
        }
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void m(ColorStateList colorStateList) {
        Drawable drawable = this.c;
        // Only a RippleDrawable background gets its color changed here; any other drawable is
        // handed to the superclass.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.toRippleColor(colorStateList));
        } else {
            super.m(colorStateList);
        }
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final boolean o() {
        boolean isCompatPaddingEnabled = ((FloatingActionButton.b) w).this$0.O;
        // Follows the conditions in f: true when the O flag is set, or when f is set and the size
        // is below k.
        return isCompatPaddingEnabled || (f && this.v.getSizeDimension() < k);
    }

    @Override // com.google.android.material.floatingactionbutton.d
    public final void p() {
    }

    /**
     * Builds a new StatefulBorderDrawable on shape model a on every call.
     */
    public final ShapeBackgroundDrawable createBorderDrawable() {
        ShapeModel shapeModel = a;
        shapeModel.getClass();
        return new StatefulBorderDrawable(shapeModel);
    }

    public static final class StatefulBorderDrawable extends ShapeBackgroundDrawable {
        public StatefulBorderDrawable(ShapeModel shapeModel) {
            super(shapeModel);
        }

        @Override
        public final boolean isStateful() {
            return true;
        }
    }
}
