package app.core;

public interface ShapeAware {
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
