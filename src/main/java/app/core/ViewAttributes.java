/*
 * Singleton wrapper that returns a view's attribute source resource map from
 * View.getAttributeSourceResourceMap.
 */
package app.core;

import android.view.View;

import java.util.Map;

public final class ViewAttributes {
   public static final ViewAttributes instance = new ViewAttributes();

   public final Map<Integer, Integer> getSourceResourceMap(View view) {
      return view.getAttributeSourceResourceMap();
   }
}
