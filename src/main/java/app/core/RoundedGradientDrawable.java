/*
 * Stroked rounded-rectangle drawable whose stroke is painted with a vertical six-stop gradient.
 * The shader is rebuilt lazily in draw, only while dirty is set; bounds changes and tint colour
 * changes set it. The shape appearance decides the corner size and whether the outline is a round
 * rect or a built path. radius sets both the height of the gradient end bands and the padding. The
 * constant state builds a new drawable with the same shape and copied colours, tint, radius and
 * paint.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class RoundedGradientDrawable extends Drawable {
   public final ShapePathBuilder pathBuilder = ShapePathBuilder.Holder.INSTANCE;
   public ShapeAppearance shape;
   public ColorStateList tint;
   public int defaultColor;
   public int colorStart;
   public int colorMid;
   public int colorLow;
   public int colorEnd;
   public float radius;
   public final Path path = new Path();
   public final Rect boundsRect = new Rect();
   public final RectF innerRect = new RectF();
   public final RectF tempBounds = new RectF();
   public final Paint paint;
   public final ConstantStateImpl constantState = new ConstantStateImpl();
   public boolean dirty = true;

   /**
    * Reuses tempBounds instead of allocating, so the returned RectF is overwritten by the next
    * call and must not be kept.
    */
   public RectF getBoundsF() {
      this.tempBounds.set(this.getBounds());
      return this.tempBounds;
   }

   @Override
   public void draw(Canvas canvas) {
      if (this.dirty) {
    	  Paint p = paint;
    	  Rect bd = boundsRect;
    	  copyBounds(bd);
    	  // radius as a fraction of the height: radius 8 on a 100-pixel-high bound gives 0.08, so
    	  // the stops fall at 0, 0.08, 0.5, 0.5, 0.92 and 1.
    	  float mid = radius / bd.height();
    	  // Two stops share 0.5, so the colour switches sharply at mid-height. colorStart blends
    	  // into colorMid over the top band and colorLow into colorEnd over the bottom band. Each
    	  // colour first passes through ColorMath.resolveColor with defaultColor.
    	  Shader shader = new LinearGradient(0,bd.top,0,bd.bottom,
        	new int[] {
    		  ColorMath.resolveColor(colorStart, defaultColor),
    		  ColorMath.resolveColor(colorMid, defaultColor),
        	ColorMath.resolveColor(ColorMath.coerceAtLeast(colorMid, 0), defaultColor),
    		  ColorMath.resolveColor(ColorMath.coerceAtLeast(colorLow, 0), defaultColor),
    		  ColorMath.resolveColor(colorLow, defaultColor),
        	  ColorMath.resolveColor(colorEnd, defaultColor)},
        	new float[] {0, mid, 0.5f, 0.5f, 1 - mid, 1},
        	Shader.TileMode.CLAMP);
    	  p.setShader(shader);
    	  // Later draws reuse this shader until the bounds or the tint colour change again.
    	  dirty = false;
      }

      // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
      // inside the bounds.
      float strokeInset = this.paint.getStrokeWidth() / 2.0F;
      this.copyBounds(this.boundsRect);
      this.innerRect.set(this.boundsRect);
      // The corner is capped at half the width so corners cannot overlap: width 20 with a resolved
      // corner of 15 gives 10.
      float cornerSize = Math.min(this.shape.cornerSize.resolve(this.getBoundsF()), this.innerRect.width() / 2.0F);
      // Shapes that are not round rects draw nothing.
      if (this.shape.isRoundRect(this.getBoundsF())) {
         this.innerRect.inset(strokeInset, strokeInset);
         canvas.drawRoundRect(this.innerRect, cornerSize, cornerSize, this.paint);
      } 

   }

   @Override
   public void getOutline(Outline outline) {
      // Round rects use the resolved corner size on the integer bounds. Other shapes build a path,
      // which is applied only if it is convex; otherwise the outline is left as it was.
      if (this.shape.isRoundRect(this.getBoundsF())) {
         float cornerSize = this.shape.cornerSize.resolve(this.getBoundsF());
         outline.setRoundRect(this.getBounds(), cornerSize);
      } else {
         this.copyBounds(this.boundsRect);
         this.innerRect.set(this.boundsRect);
         this.pathBuilder.buildPath(this.shape, 1.0F, this.innerRect, null, this.path);
         if (this.path.isConvex()) {
            outline.setConvexPath(this.path);
         }
      }

   }

   @Override
   public boolean getPadding(Rect padding) {
      if (this.shape.isRoundRect(this.getBoundsF())) {
         // Every side gets radius rounded to an int, so 7.6 gives 8. Other shapes leave padding
         // untouched but still return true.
         float pad = this.radius;
         int vPadding = Math.round(pad);
         int hPadding = Math.round(pad);
         padding.set(hPadding, vPadding, hPadding, vPadding);
      }

      return true;
   }

   @Override
   public boolean isStateful() {
      ColorStateList tint = this.tint;
      // A tint that varies by state makes the drawable stateful, so onStateChange gets called.
      if (tint != null && tint.isStateful()) {
         return true;
      } else {
         return super.isStateful();
      }
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      dirty = true;
   }

   @Override
   public boolean onStateChange(int[] states) {
      ColorStateList tint = this.tint;
      int newColor;
      // The tint colour replaces defaultColor only when it differs, and that marks the shader for
      // rebuilding.
      if (tint != null && (newColor = tint.getColorForState(states, this.defaultColor)) != this.defaultColor) {
    	 dirty = true;
         this.defaultColor = newColor;
      }

      // dirty may also be set from a bounds change not yet drawn, so this can report a change
      // without a new colour.
      if (this.dirty) {
         this.invalidateSelf();
      }

      return this.dirty;
   }

   @Override
   public void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
      this.invalidateSelf();
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      this.paint.setColorFilter(colorFilter);
      this.invalidateSelf();
   }

   @Override
   public int getOpacity() {
      // -3 and -2 are PixelFormat.TRANSLUCENT and PixelFormat.TRANSPARENT: any positive radius
      // reports translucent.
      return this.radius > 0.0F ? -3 : -2;
   }

   public RoundedGradientDrawable(ShapeAppearance shapeAppearance) {
      // Flag 1 is Paint.ANTI_ALIAS_FLAG, and STROKE style paints only the outline.
      this.paint = new Paint(1);
      this.paint.setStyle(Paint.Style.STROKE);
      this.shape = shapeAppearance;
   }

   @Override
   public Drawable.ConstantState getConstantState() {
      return this.constantState;
   }

   public final class ConstantStateImpl extends Drawable.ConstantState {
      @Override
      public Drawable newDrawable() {
    	  // Returns a new instance carrying a copy of this drawable's state.
    	  RoundedGradientDrawable d = new RoundedGradientDrawable(shape);
    	  // The shape and the tint list are shared by reference; paint settings are copied through
    	  // Paint.set.
    	  d.tint = tint;
    	  d.defaultColor = defaultColor;
    	  d.colorStart = colorStart;
    	  d.colorMid = colorMid;
    	  d.colorLow = colorLow;
    	  d.colorEnd = colorEnd;
    	  d.radius = radius;
    	  d.paint.set(paint);
    	  return d;
      }

      @Override
      public int getChangingConfigurations() {
         // Zero means no configuration change affects this state.
         return 0;
      }
   }
}
