/*
 * Implemented by anything that can take a Material ShapeAppearanceModel.
 */
package app.core;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAware {
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
