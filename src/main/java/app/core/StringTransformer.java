/*
 * Abstract one-method string rewrite, with two Serializable forms: an identity transform and a
 * chain that composes two transforms.
 */
package app.core;

import java.io.Serializable;

public abstract class StringTransformer {

   /**
    * Shared stateless instance that returns its input unchanged, null included.
    */
   public static final IdentityTransformer IDENTITY = new IdentityTransformer();

   public abstract String transform(String value);

   public static final class ChainedTransformer extends StringTransformer implements Serializable{
      public final StringTransformer first;
      public final StringTransformer second;

      public ChainedTransformer(StringTransformer first, StringTransformer second) {
         this.first = first;
         this.second = second;
      }

      @Override
      public final String transform(String value) {
          // second runs first. For example, if second appends "a" and first appends "b", input "x"
          // yields "xab".
          return first.transform(second.transform(value));
      }

      @Override
      public final String toString() {
          return StringBuilderFactory.create("[ChainedTransformer(")
                  .append(first).append(", ").append(second)
                  .append(")]").toString();
      }
   }

   public static final class IdentityTransformer extends StringTransformer implements Serializable{
      @Override
      public final String transform(String value) {
         return value;
      }
   }
}
