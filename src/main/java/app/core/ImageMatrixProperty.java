/*
 * Animatable property mapping an ImageView to its image matrix. get copies the view's matrix into
 * one shared instance and returns it, so each call to get overwrites the previously returned
 * value.
 */
package app.core;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public final Object get(Object target) {
        ImageView imageView = (ImageView) target;
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }

    @Override
    public final void set(Object target, Object value) {
        ((ImageView) target).setImageMatrix((Matrix) value);
    }
}
