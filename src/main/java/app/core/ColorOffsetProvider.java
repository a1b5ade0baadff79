/*
 * Computes a color by applying the function held in mapper to source, then combining that result
 * with the startOffset color through Color2.combine.
 */
package app.core;

 public final class ColorOffsetProvider extends ev2 implements DismissCallback {
     public ColorOffsetProvider(ColorSource source, dj3 mapper, dj3 startOffset) {
         super(0);
         this.source = source;
         this.mapper = mapper;
         this.startOffset = startOffset;
     }

     @Override public final Object invoke() {
         final long offset = mapper.getValue().M(source).value;
         final long olda = startOffset.getValue().value;
         long newColor;
         // If either value is unspecified according to ValueChecks, the result is
         // Color2.UNSPECIFIED rather than a combination.
         if (!ValueChecks.isSpecified(olda) || !ValueChecks.isSpecified(offset)) {
             newColor = Color2.UNSPECIFIED;
         }
         else {
             newColor = Color2.combine(startOffset.getValue().value, offset);
         }
         return new Color2(newColor);
     }

     public final h95<q52<ColorSource, Color2>> mapper;
     public final ColorSource source;
     public final dj3<Color2> startOffset;
 }
