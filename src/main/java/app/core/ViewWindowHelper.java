/*
 * Abstracts attaching a view to a WindowManager, moving it to x and y, and reading its bounds into
 * a Rect.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public interface ViewWindowHelper {
   void attach(WindowManager wm, View view, WindowManager.LayoutParams params);

   void move(View view, int x, int y);

   void getBounds(View view, Rect outRect);
}
