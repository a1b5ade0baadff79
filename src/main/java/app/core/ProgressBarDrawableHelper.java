/*
 * Reads the indeterminate and progress drawables from styled attributes and assigns them to the
 * progress bar. Along the way, any bitmap drawable is replaced by a rounded shape filled with a
 * repeating bitmap shader. tileDrawable walks wrappers and layer lists recursively. It wraps a
 * tiled bitmap in a ClipDrawable only when asked to, which happens for animation frames and for
 * progress layers. loadDrawables is the entry point, called once after construction.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarDrawableHelper {

   public static final int[] PROGRESS_DRAWABLE_ATTRS;
   /**
    * Holds the first bitmap that tileDrawable meets and is never replaced after that.
    */
   public Bitmap sampleBitmap;
   public final ProgressBar progressBar;


   public ProgressBarDrawableHelper(ProgressBar progressBar) {
      this.progressBar = progressBar;
   }

   public void loadDrawables(AttributeSet set, int defStyleAttr) {
      StyledAttributes attributes = StyledAttributes.obtain(this.progressBar.getContext(), set, PROGRESS_DRAWABLE_ATTRS, defStyleAttr);
      Drawable drawable = attributes.getDrawable(0);
      if (drawable != null) {
         ProgressBar progressBar = this.progressBar;
         // Animation frames are rebuilt one by one and each frame is tiled with clipping. The
         // one-shot flag and per-frame durations are copied from the source.
         if (drawable instanceof AnimationDrawable) {
            AnimationDrawable source = (AnimationDrawable) drawable;
            int frameCount = source.getNumberOfFrames();
            AnimationDrawable animation = new AnimationDrawable();
            animation.setOneShot(source.isOneShot());

            for (int i = 0; i < frameCount; ++i) {
               Drawable frame = this.tileDrawable(source.getFrame(i), true);
               // 10000 is the highest Drawable level, so a clipped frame is shown in full.
               frame.setLevel(10000);
               animation.addFrame(frame, source.getDuration(i));
            }

            animation.setLevel(10000);
            drawable = animation;
         }

         progressBar.setIndeterminateDrawable(drawable);
      }

      Drawable progressDrawable = attributes.getDrawable(1);
      if (progressDrawable != null) {
         // At the top level the progress drawable is tiled without clipping. Inside a layer list,
         // clipping is decided per layer by its id.
         this.progressBar.setProgressDrawable(this.tileDrawable(progressDrawable, false));
      }

      attributes.recycle();
   }

   public final Drawable tileDrawable(Drawable drawable, boolean clip) {
      // The wrapped child is replaced in place, and the same wrapper is returned at the end.
      if (drawable instanceof WrappingDrawable) {
         WrappingDrawable wrapper = (WrappingDrawable) drawable;
         Drawable inner = wrapper.getWrapped();
         if (inner != null) {
            wrapper.setWrapped(this.tileDrawable(inner, clip));
         }
      } else {
         if (drawable instanceof LayerDrawable) {
            LayerDrawable source = (LayerDrawable) drawable;
            int layerCount = source.getNumberOfLayers();
            Drawable[] layers = new Drawable[layerCount];

            int i;
            for (i = 0; i < layerCount; ++i) {
               int id = source.getId(i);
               // Only layers with the progress or secondaryProgress id are clipped, so that the
               // level can reveal them partly.
               layers[i] = this.tileDrawable(source.getDrawable(i),
                     id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }

            LayerDrawable result = new LayerDrawable(layers);

            // Ids, gravity, size and insets are copied so the new LayerDrawable lays out like the
            // source. The ids also keep the progress layers findable by id.
            for (i = 0; i < layerCount; ++i) {
               result.setId(i, source.getId(i));
               result.setLayerGravity(i, source.getLayerGravity(i));
               result.setLayerWidth(i, source.getLayerWidth(i));
               result.setLayerHeight(i, source.getLayerHeight(i));
               result.setLayerInsetLeft(i, source.getLayerInsetLeft(i));
               result.setLayerInsetRight(i, source.getLayerInsetRight(i));
               result.setLayerInsetTop(i, source.getLayerInsetTop(i));
               result.setLayerInsetBottom(i, source.getLayerInsetBottom(i));
               result.setLayerInsetStart(i, source.getLayerInsetStart(i));
               result.setLayerInsetEnd(i, source.getLayerInsetEnd(i));
            }

            return result;
         }

         if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (this.sampleBitmap == null) {
               this.sampleBitmap = bitmap;
            }

            // Eight values give an x and a y radius for each of the four corners, all 5 px.
            float[] radii = new float[]{5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
            RoundRectShape shape = new RoundRectShape(radii, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            Drawable tiled = shapeDrawable;
            // The bitmap repeats horizontally and its edge pixels are stretched vertically.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Gravity 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so the drawable is
            // revealed from the left. For example, level 5000 shows the left half.
            return clip ? new ClipDrawable(tiled, 3, 1) : tiled;
         }
      }

      // Drawables of any other type are returned unchanged.
      return drawable;
   }

   static {
      PROGRESS_DRAWABLE_ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
   }
}
