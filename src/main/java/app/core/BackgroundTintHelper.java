/*
 * Keeps the background tint state of one view and reapplies it to the view's current background
 * drawable. There are two TintSpec slots: backgroundTint, filled from a tint resource through the
 * shared drawable cache, and supportBackgroundTint, filled by the public setters. Every setter,
 * and resetTint, ends by calling applySupportBackgroundTint, so a change shows up at once.
 * loadFromAttributes reads the three background attributes when the view is built.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
   public TintSpec backgroundTint;
   public final DrawableTintManager drawableCache;
   public int tintResId;
   public TintSpec tmpTint;
   public TintSpec supportBackgroundTint;
   public final View view;

   public BackgroundTintHelper(View view) {
      // -1 means no tint resource is set; resetTint puts this value back.
      this.tintResId = -1;
      this.view = view;
      this.drawableCache = DrawableTintManager.get();
   }

   public final void applySupportBackgroundTint() {
      Drawable background = this.view.getBackground();
      if (background != null) {
         boolean applied = true;
         if (this.backgroundTint != null) {
            // tmpTint is created once and reused. Its four fields are cleared on each pass so
            // values from an earlier call cannot leak into this one.
            if (this.tmpTint == null) {
               this.tmpTint = new TintSpec();
            }

            TintSpec info = this.tmpTint;
            info.tintList = null;
            info.hasTintList = false;
            info.tintMode = null;
            info.hasTintMode = false;
            View view = this.view;
            WeakHashMap<View, ViewAnimation> animators = ViewHelper.animators;
            ColorStateList list = ViewHelper.Api21.getBackgroundTintList(view);
            if (list != null) {
               info.hasTintList = true;
               info.tintList = list;
            }

            PorterDuff.Mode mode = ViewHelper.Api21.getBackgroundTintMode(this.view);
            if (mode != null) {
               info.hasTintMode = true;
               info.tintMode = mode;
            }

            // When the view reports neither a tint list nor a mode, applied becomes false and
            // control falls through to the support and internal specs below.
            if (!info.hasTintList && !info.hasTintMode) {
               applied = false;
            } else {
               DrawableTintManager.applyTint(background, info, this.view.getDrawableState());
            }

            if (applied) {
               return;
            }
         }

         // The support tint comes before the internal backgroundTint. The internal one is applied
         // only when no support spec exists.
         TintSpec support = this.supportBackgroundTint;
         if (support != null) {
            DrawableTintManager.applyTint(background, support, this.view.getDrawableState());
         } else {
            TintSpec internal = this.backgroundTint;
            if (internal != null) {
               DrawableTintManager.applyTint(background, internal, this.view.getDrawableState());
            }
         }

      }
   }

   /**
    * Returns null when no support tint was ever set, and also when only a mode was set on it.
    */
   public final ColorStateList getSupportBackgroundTintList() {
      TintSpec support = this.supportBackgroundTint;
      ColorStateList list;
      if (support != null) {
         list = support.tintList;
      } else {
         list = null;
      }

      return list;
   }

   public final PorterDuff.Mode getSupportBackgroundTintMode() {
      TintSpec support = this.supportBackgroundTint;
      PorterDuff.Mode mode;
      if (support != null) {
         mode = support.tintMode;
      } else {
         mode = null;
      }

      return mode;
   }

   public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
      Context context = this.view.getContext();
      int[] attrs = Styleables.viewBackgroundAttrs;
      StyledAttributes attributes = StyledAttributes.obtain(context, set, attrs, defStyleAttr);
      View view = this.view;
      ViewHelper.saveAttributeData(view, view.getContext(), attrs, set, attributes.array, defStyleAttr);

      try {
         // Attribute index 0 is a resource id, resolved to a tint list under the cache's lock. If
         // the result is null, backgroundTint is left as it was.
         if (attributes.hasValue(0)) {
            this.tintResId = attributes.getResourceId(0, -1);
            DrawableTintManager manager = this.drawableCache;
            Context viewContext = this.view.getContext();
            int resId = this.tintResId;
            ColorStateList list;
            // Reads of the store are guarded by the manager's monitor, in the same way as in
            // setBackgroundResourceTint.
            synchronized (manager) {
               list = manager.store.getTintList(viewContext, resId);
            }

            if (list != null) {
               this.setInternalBackgroundTint(list);
            }
         }

         if (attributes.hasValue(1)) {
            ViewHelper.Api21.setBackgroundTintList(this.view, attributes.getColorStateList(1));
         }

         if (attributes.hasValue(2)) {
            ViewHelper.Api21.setBackgroundTintMode(this.view, TintModes.parse(attributes.getInt(2, -1), null));
         }
      } finally {
         // Recycling sits in finally so the attributes are released even if one of the reads
         // throws.
         attributes.recycle();
      }

   }

   public final void resetTint() {
      this.tintResId = -1;
      this.setInternalBackgroundTint(null);
      this.applySupportBackgroundTint();
   }

   public final void setBackgroundResourceTint(int resId) {
      this.tintResId = resId;
      DrawableTintManager manager = this.drawableCache;
      ColorStateList list;
      // If there is no cache, the list is null, which clears the internal tint below.
      if (manager != null) {
         Context context = this.view.getContext();
         synchronized (manager) {
            list = manager.store.getTintList(context, resId);
         }
      } else {
         list = null;
      }

      this.setInternalBackgroundTint(list);
      this.applySupportBackgroundTint();
   }

   /**
    * A non-null list reuses the existing spec and replaces only its list. A null list drops the
    * whole spec, including any mode on it.
    */
   public final void setInternalBackgroundTint(ColorStateList list) {
      if (list != null) {
         if (this.backgroundTint == null) {
            this.backgroundTint = new TintSpec();
         }

         TintSpec info = this.backgroundTint;
         info.tintList = list;
         info.hasTintList = true;
      } else {
         this.backgroundTint = null;
      }

      this.applySupportBackgroundTint();
   }

   /**
    * A null list is still marked as present. Because supportBackgroundTint is then non-null, it
    * keeps priority over the internal tint.
    */
   public final void setSupportBackgroundTintList(ColorStateList list) {
      if (this.supportBackgroundTint == null) {
         this.supportBackgroundTint = new TintSpec();
      }

      TintSpec info = this.supportBackgroundTint;
      info.tintList = list;
      info.hasTintList = true;
      this.applySupportBackgroundTint();
   }

   /**
    * The mode and the list share one spec, so setting the mode keeps any list set earlier, and the
    * reverse.
    */
   public final void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
      if (this.supportBackgroundTint == null) {
         this.supportBackgroundTint = new TintSpec();
      }

      TintSpec info = this.supportBackgroundTint;
      info.tintMode = mode;
      info.hasTintMode = true;
      this.applySupportBackgroundTint();
   }
}
