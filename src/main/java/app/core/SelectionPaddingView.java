/*
 * A text field that enlarges every rectangle passed to requestRectangleOnScreen by per-side
 * padding before passing it to the superclass, so the area brought on screen has room around it.
 * The paddings are read from style attributes when the view is built with an AttributeSet and can
 * be changed through the setters. The single-argument constructor leaves all four at zero.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;

public class SelectionPaddingView extends RegexHighlightEditText {
   public int selectionPaddingLeft;
   public int selectionPaddingTop;
   public int selectionPaddingRight;
   public int selectionPaddingBottom;

   public SelectionPaddingView(Context context) {
      super(context);
   }

   public SelectionPaddingView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.readStyleAttributes(attrs);
   }

   public SelectionPaddingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.readStyleAttributes(attrs);
   }

   public int getSelectionPaddingBottom() {
      return this.selectionPaddingBottom;
   }

   public int getSelectionPaddingLeft() {
      return this.selectionPaddingLeft;
   }

   public int getSelectionPaddingRight() {
      return this.selectionPaddingRight;
   }

   public int getSelectionPaddingTop() {
      return this.selectionPaddingTop;
   }

   public final void readStyleAttributes(AttributeSet attrs) {
      // Index 0 is read with getInteger as one value for all sides, so it is taken as a raw number
      // and not converted to pixels like the per-side values. When it is nonzero, the per-side
      // indices are ignored. Otherwise index 2 gives left, 4 top, 3 right and 1 bottom, each
      // defaulting to 0.
      TypedArray array = this.getContext().obtainStyledAttributes(attrs, ViewUtils.selectionPaddingAttrs, 0, 0);
      int padding = array.getInteger(0, 0);
      if (padding != 0) {
         this.selectionPaddingLeft = padding;
         this.selectionPaddingTop = padding;
         this.selectionPaddingRight = padding;
      } else {
         this.selectionPaddingLeft = array.getDimensionPixelSize(2, 0);
         this.selectionPaddingTop = array.getDimensionPixelSize(4, 0);
         this.selectionPaddingRight = array.getDimensionPixelSize(3, 0);
         padding = array.getDimensionPixelSize(1, 0);
      }

      // Bottom is set through padding in both branches: it holds either the all-sides value or the
      // index-1 dimension.
      this.selectionPaddingBottom = padding;
      // The TypedArray must not be read after recycle, so every value is copied into fields first.
      array.recycle();
   }

   @Override
   public final boolean requestRectangleOnScreen(Rect rect, boolean immediate) {
      // The caller's rect is changed in place: a rect spanning 10..50 horizontally with left and
      // right padding of 8 becomes 2..58 before the superclass sees it.
      rect.left -= this.selectionPaddingLeft;
      rect.top -= this.selectionPaddingTop;
      rect.right += this.selectionPaddingRight;
      rect.bottom += this.selectionPaddingBottom;
      return super.requestRectangleOnScreen(rect, immediate);
   }

   public void setSelectionPaddingBottom(int selectionPaddingBottom) {
      this.selectionPaddingBottom = selectionPaddingBottom;
   }

   public void setSelectionPaddingLeft(int selectionPaddingLeft) {
      this.selectionPaddingLeft = selectionPaddingLeft;
   }

   public void setSelectionPaddingRight(int selectionPaddingRight) {
      this.selectionPaddingRight = selectionPaddingRight;
   }

   public void setSelectionPaddingTop(int selectionPaddingTop) {
      this.selectionPaddingTop = selectionPaddingTop;
   }
}
