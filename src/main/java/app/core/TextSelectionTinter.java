/*
 * Recolors a TextView's selection handles, and through a subclass its editor state, by reaching
 * hidden framework fields with reflection. The constructor looks up the Editor class and its three
 * handle-drawable fields, which are required. It also looks up four TextView resource-id fields,
 * which are optional and stay null when absent. applyTint reads the view's editor object, runs
 * applyEditorTint for EditText views, then runs tintHandles, and swallows any failure from either
 * step. tintHandles uses the editor's cached handle drawables, falls back to the resource-id
 * fields when a handle is null, then tints each handle and writes it back.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public abstract class TextSelectionTinter implements ViewSetter {
   /**
    * This lookup runs before the constructor body; if the class is missing, the constructor throws
    * ClassNotFoundException.
    */
   public final Class<?> editorClass = TextView.class.getClassLoader().loadClass("android.widget.Editor");
   public final Field editorField;
   /**
    * Each resource-id field is null when the lookup failed; resolveHandleDrawable then returns
    * null for that handle.
    */
   public final Field cursorResField;
   public final Field leftHandleResField;
   public final Field rightHandleResField;
   public final Field centerHandleResField;
   /**
    * Handle-drawable fields on the Editor instance. Unlike the resource-id fields, a missing one
    * makes the constructor throw NoSuchFieldException.
    */
   public final Field leftHandleField;
   public final Field rightHandleField;
   public final Field centerHandleField;

   public TextSelectionTinter() throws ClassNotFoundException, NoSuchFieldException {
      // mEditor is required, so NoSuchFieldException propagates to the caller here, unlike the
      // optional lookups below.
      Field field = TextView.class.getDeclaredField("mEditor");
      field.setAccessible(true);
      this.editorField = field;

      Field resField;
      // Each optional lookup catches any Throwable, including a failing setAccessible, and stores
      // null instead of failing construction.
      try {
         resField = TextView.class.getDeclaredField("mCursorDrawableRes");
         resField.setAccessible(true);
      } catch (Throwable ignored) {
         resField = null;
      }

      this.cursorResField = resField;

      try {
         resField = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
         resField.setAccessible(true);
      } catch (Throwable ignored) {
         resField = null;
      }

      this.leftHandleResField = resField;

      try {
         resField = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
         resField.setAccessible(true);
      } catch (Throwable ignored) {
         resField = null;
      }

      this.rightHandleResField = resField;

      try {
         Field centerResField = TextView.class.getDeclaredField("mTextSelectHandleRes");
         centerResField.setAccessible(true);
         field = centerResField;
      } catch (Throwable ignored) {
         field = null;
      }

      this.centerHandleResField = field;
      field = this.editorClass.getDeclaredField("mSelectHandleLeft");
      field.setAccessible(true);
      this.leftHandleField = field;
      field = this.editorClass.getDeclaredField("mSelectHandleRight");
      field.setAccessible(true);
      this.rightHandleField = field;
      field = this.editorClass.getDeclaredField("mSelectHandleCenter");
      field.setAccessible(true);
      this.centerHandleField = field;
   }

   /**
    * Returns null for a null field. Otherwise it reads the int resource id stored on the view and
    * loads that drawable with the view's resources and its context theme.
    */
   public static Drawable resolveHandleDrawable(TextView view, Field resField) throws IllegalAccessException {
      Drawable drawable;
      if (resField == null) {
         drawable = null;
      } else {
         Resources resources = view.getResources();
         // Field.get boxes the primitive int field into an Integer, which is unboxed here.
         int resId = ((Integer)resField.get(view)).intValue();
         Resources.Theme theme = view.getContext().getTheme();
         ThreadLocal<TypedValue> typedValue = ResourcesHelper.typedValue;
         drawable = ResourcesHelper.DrawableLoader.getDrawable(resources, resId, theme);
      }

      return drawable;
   }

   /**
    * If reading mEditor throws or yields null, neither tinting step runs.
    */
   @Override
   public final void applyTint(TextView view, int color) {
      Object editor;
      try {
         editor = this.editorField.get(view);
      } catch (Exception ignored) {
         editor = null;
      }

      if (editor != null) {
         // Only EditText views get the editor tint. The handle tint below runs for any TextView
         // with an editor, even if the editor step threw.
         if (view instanceof EditText) {
            try {
               this.applyEditorTint(view, color, editor);
            } catch (Throwable ignored) {
            }
         }

         try {
            this.tintHandles(view, color, editor);
         } catch (Throwable ignored) {
         }
      }
   }

   /**
    * Subclass hook for editor-level tinting; it may throw, because applyTint catches everything
    * around it.
    */
   public abstract void applyEditorTint(TextView view, int color, Object editor) throws IllegalAccessException;

   /**
    * Handles are processed independently, so a handle missing from both the editor and its
    * resource field is skipped without affecting the others.
    */
   public final void tintHandles(TextView view, int color, Object editor) throws IllegalAccessException {
      Drawable leftHandle = (Drawable)this.leftHandleField.get(editor);
      Drawable rightHandle = (Drawable)this.rightHandleField.get(editor);
      Drawable centerHandle = (Drawable)this.centerHandleField.get(editor);
      // A null cached handle is replaced by a drawable freshly loaded from the matching
      // resource-id field.
      if (leftHandle == null) {
         leftHandle = resolveHandleDrawable(view, this.leftHandleResField);
      }

      if (rightHandle == null) {
         rightHandle = resolveHandleDrawable(view, this.rightHandleResField);
      }

      if (centerHandle == null) {
         centerHandle = resolveHandleDrawable(view, this.centerHandleResField);
      }

      if (leftHandle != null) {
         leftHandle.setTint(color);
         // Writing back stores a freshly loaded drawable on the editor; for a cached handle it
         // stores the same instance again.
         this.leftHandleField.set(editor, leftHandle);
      }

      if (rightHandle != null) {
         rightHandle.setTint(color);
         this.rightHandleField.set(editor, rightHandle);
      }

      if (centerHandle != null) {
         centerHandle.setTint(color);
         this.centerHandleField.set(editor, centerHandle);
      }

   }
}
