/*
 * SizeSpec that carries an integer width and height, both set once in the constructor.
 */
package app.core;

public final class SizePair extends SizeSpec {
   public final int width;
   public final int height;

   public SizePair(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
