/*
 * Precomputes 101 samples of a cubic curve on [0,1] and turns a fling fraction into distance and
 * velocity coefficients. computeFling picks the table interval containing the fraction, uses that
 * interval's slope as the velocity, and interpolates the distance inside it. The table is filled
 * once, during static initialisation.
 */
package app.core;

public final class FlingEasingTable {
   public static final float[] sampleTable = fillSampleTable();

   public static FlingResult computeFling(float fraction) {
      float steps = 100;
      // The cast truncates: a fraction of 0.257 gives index 25, which is the interval from 0.25 to
      // 0.26. A negative fraction gives a negative index, and the table read then throws.
      int index = (int)(steps * fraction);
      float velocityCoefficient;
      float distanceCoefficient;
      if(index < 100) {
         float start = index / steps;
         int next = index + 1;
         float[] table = sampleTable;
         float startValue = table[index];
         // The slope over one interval, (table[next] − table[index]) / 0.01.
         velocityCoefficient = (table[next] - startValue) / (next / steps - start);
         distanceCoefficient = Interpolations.interpolate(fraction, start, velocityCoefficient, startValue);
      } else {
         // A fraction of 1.0 or more means the fling is finished: full distance and zero velocity.
         distanceCoefficient = 1.0F;
         velocityCoefficient = 0.0F;
      }

      return new FlingResult(distanceCoefficient, velocityCoefficient);
   }

   // Samples a cubic spline by bisection; the second (time) table is computed but not kept.
   private static float[] fillSampleTable() {
      float[] positions = new float[101];
      float[] times = new float[101];
      float positionLow = 0.0F;
      float timeLow = 0.0F;

      // Each target i/100 is solved by bisection on the curve parameter, stopping once the curve
      // is within 1e-5 of the target.
      for(int i = 0; i < 100; ++i) {
         float target = (float)i / 100;
         float high = 1.0F;
         float t;
         float inverse;
         float weight;
         float cube;
         while(true) {
            // positionLow is not reset between targets. The x curve rises with t and the targets
            // rise with i, so the previous solution remains a valid lower bound.
            t = (high - positionLow) / 2.0F + positionLow;
            inverse = 1.0F - t;
            weight = t * 3.0F * inverse;
            cube = t * t * t;
            // x(t) = 3t(1−t)²·0.175 + 3t²(1−t)·0.35 + t³, which is a cubic Bézier with control
            // values 0, 0.175, 0.35 and 1.
            float x = (t * 0.35000002F + inverse * 0.175F) * weight + cube;
            if(Math.abs(x - target) < 1e-05) {
               break;
            }

            if(x > target) {
               high = t;
            } else {
               positionLow = t;
            }
         }

         // The stored sample is the second curve at the same t: 3t(1−t)²·0.5 + 3t²(1−t) + t³.
         positions[i] = (inverse * 0.5F + t) * weight + cube;
         float timeHigh = 1.0F;
         float s;
         float sInverse;
         float sWeight;
         float sCube;
         // The same bisection, with the roles of the two curves swapped.
         while(true) {
            s = (timeHigh - timeLow) / 2.0F + timeLow;
            sInverse = 1.0F - s;
            sWeight = s * 3.0F * sInverse;
            sCube = s * s * s;
            float y = (sInverse * 0.5F + s) * sWeight + sCube;
            if(Math.abs(y - target) < 1e-05) {
               break;
            }

            if(y > target) {
               timeHigh = s;
            } else {
               timeLow = s;
            }
         }

         times[i] = (s * 0.35000002F + sInverse * 0.175F) * sWeight + sCube;
      }

      // The loop ends at 99, so the endpoint is set directly to 1. computeFling reads it as the
      // upper bound of the interval at index 99.
      positions[100] = 1.0F;
      return positions;
   }

   public static final class FlingResult {
      public final float distanceCoefficient;
      public final float velocityCoefficient;

      public FlingResult(float distanceCoefficient, float velocityCoefficient) {
         this.distanceCoefficient = distanceCoefficient;
         this.velocityCoefficient = velocityCoefficient;
      }

      @Override
      public final boolean equals(Object other) {
         if(this == other) {
            return true;
         }
         if(!(other instanceof FlingResult)) {
            return false;
         }
         FlingResult result = (FlingResult)other;
         if(!Equality.areEqual(this.distanceCoefficient, result.distanceCoefficient)) {
            return false;
         }
         if(!Equality.areEqual(this.velocityCoefficient, result.velocityCoefficient)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         // The hash is 31 × bits(distance) + bits(velocity), with int overflow wrapping.
         int hash = Float.floatToIntBits(this.distanceCoefficient) * 31;
         return Float.floatToIntBits(this.velocityCoefficient) + hash;
      }

      @Override
      public final String toString() {
         return TextJoiner.finish(TextBuilders.start("FlingResult(distanceCoefficient=").append(this.distanceCoefficient).append(", velocityCoefficient="), this.velocityCoefficient, ')');
      }
   }
}
